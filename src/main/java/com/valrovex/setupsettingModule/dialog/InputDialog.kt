/*
 * Edits one barrier area's name, length and width on a Gson-made copy of the BarrierInfo passed
 * in, and returns the copy through actionSure with the area's position. initView sets the layout
 * and the name field's enabled state from canEdit, and initEditor fills the fields from the copy.
 * The confirm handler validates the text, writes it onto the copy and calls actionSure only once
 * every check passes. The dialog does not close itself on confirm; refuse dismisses it.
 */
package com.valrovex.setupsettingModule.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.google.gson.Gson
import com.valrovex.setupsettingModule.R
import com.valrovex.setupsettingModule.bean.BarrierInfo
import com.valrovex.setupsettingModule.common.NumberDecimalInputFilter
import com.valrovex.setupsettingModule.common.ToastUtil
import com.valrovex.setupsettingModule.common.clickWithTrigger
import com.valrovex.setupsettingModule.databinding.DialogInputBinding

import java.math.BigDecimal

class InputDialog constructor(
    context: Context,
    barrierInfo: BarrierInfo,
    val position: Int,
    val maxLength: BigDecimal,
    val maxWidth: BigDecimal,
    val max: BigDecimal = BigDecimal(1000),
    val min: BigDecimal = BigDecimal(0),
    val actionSure: (InputDialog, BarrierInfo, Int) -> Unit,
) : Dialog(context) {

    val binding = DialogInputBinding.inflate(layoutInflater)
    private var currentInfo: BarrierInfo? = null

    init {
        // Edit a copy so the caller's info stays unchanged until confirmed
        try {
            // If serialization fails, currentInfo stays null: the fields stay empty and confirm
            // does nothing.
            val json = Gson().toJson(barrierInfo)
            currentInfo = Gson().fromJson(json,BarrierInfo::class.java)
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        setContentView(binding.root)
        val window = this.window
        if (window != null) {
            val layoutParams = window.attributes
            val displayMetrics = context.resources.displayMetrics

            layoutParams.width = (displayMetrics.widthPixels * ((0.8))).toInt()
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back key is consumed, so the dialog closes only through refuse or the caller.
            this.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    true
                } else {
                    false
                }
            }
        }

        // A missing copy or canEdit false disables the name field and shows it in the lightblack
        // color.
        val canEdit = currentInfo?.canEdit ?: false
        binding.etNameValue.isEnabled = canEdit
        binding.etNameValue.setTextColor(if(canEdit) context.resources.getColor(R.color.cycle_image_bg) else context.resources.getColor(R.color.lightblack))

        // serialNum "2" relabels the second value as thickness; the same check picks the wording
        // of its error toasts.
        if (currentInfo?.serialNum == "2") {
            binding.titleTagSecond.text = "厚度(米)"
        } else {
            binding.titleTagSecond.text = "宽度(米)"
        }
        initEditor()

        initClick()

    }

    private fun initClick() {
        binding.tvConfirm.clickWithTrigger {
            // run on a null copy skips the whole handler, so confirm is silently ignored.
            currentInfo?.run {
                try {
                    if (this.canEdit) {
                        val name = binding.etNameValue.text.toString().trim()
                        if (name.isBlank()) {
                            ToastUtil.showCenter(context, "请输入区域名称")
                            return@clickWithTrigger
                        }
                        // Length counts UTF-16 chars after trimming, so a six-character name is
                        // rejected.
                        if (name.length > 5) {
                            ToastUtil.showCenter(context, "区域名称最多五个字符")
                            return@clickWithTrigger
                        }
                        this.positionDesc = name
                    }
                    val length = binding.etTagValue.text.toString().trim()
                    val value = BigDecimal(length)
                    // Values are written to the copy before the checks below, so a rejected entry
                    // stays on the copy but reaches the caller only after a later confirm passes.
                    this.length = value

                    val width = binding.etTagValueSecond.text.toString().trim()
                    val valueSecond = BigDecimal(width)
                    this.width = valueSecond

                    // compareTo ignores scale, so "0.00" counts as zero where equals would not.
                    if (value.compareTo(BigDecimal.ZERO) == 0) {
                        ToastUtil.showCenter(context, "请输入正确的长度")
                        return@clickWithTrigger
                    }

                    if (valueSecond.compareTo(BigDecimal.ZERO) == 0) {
                        if (currentInfo?.serialNum == "2") {
                            ToastUtil.showCenter(context, "请输入正确的厚度")
                        } else {
                            ToastUtil.showCenter(context, "请输入正确的宽度")
                        }
                        return@clickWithTrigger
                    }

                    // The room limits are inclusive: with maxLength 5, 5 passes and 5.1 is
                    // rejected.
                    if (value > maxLength) {
                        ToastUtil.showCenter(context, "该区域的长度不能超过房间的长度")
                        return@clickWithTrigger
                    }

                    if (valueSecond > maxWidth) {
                        if (currentInfo?.serialNum == "2") {
                            ToastUtil.showCenter(context, "该区域的厚度不能超过房间的宽度")
                        } else {
                            ToastUtil.showCenter(context, "该区域的宽度不能超过房间的宽度")
                        }
                        return@clickWithTrigger
                    }
                    // The caller gets this dialog, the edited copy and position, and must dismiss
                    // the dialog itself.
                    actionSure.invoke(this@InputDialog, this, position)
                } catch (e: Exception) {
                    // Blank or malformed number text throws NumberFormatException from BigDecimal
                    // and lands here.
                    ToastUtil.showCenter(context, "数据格式不正确")
                }
            }
        }
        binding.tvRefuse.clickWithTrigger {
            dismiss()
        }
    }


    private fun initEditor() {
        currentInfo?.run {
            // The title numbers areas from 1, so position 0 shows as 区域1.
            binding.titleAreaName.text = "区域" + (position + 1)
            binding.etNameValue.setText(positionDesc ?: "")
            binding.clName.visibility = View.VISIBLE
            binding.etTagValue.setText(this.length?.toString() ?: "")
            binding.etTagValueSecond.setText(this.width?.toString() ?: "")
        }
        // Filters are bounded by max, not maxLength or maxWidth, which are enforced only on
        // confirm.
        binding.etTagValue.setFilters(arrayOf(NumberDecimalInputFilter(1, max)))
        binding.etTagValueSecond.setFilters(arrayOf(NumberDecimalInputFilter(1, max)))
    }

}
