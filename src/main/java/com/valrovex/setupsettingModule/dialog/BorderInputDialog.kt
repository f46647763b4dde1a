/*
 * Collects one border distance as a BigDecimal for the side named by flag and hands it to
 * actionSure. The field starts from old and is titled from flag. Confirm parses the text, checks
 * it against min and max inclusive and calls actionSure with the dialog, flag and value, leaving
 * closing to the callback, while the refuse button dismisses.
 */
package com.valrovex.setupsettingModule.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent

import com.valrovex.setupsettingModule.common.NumberDecimalInputFilter
import com.valrovex.setupsettingModule.common.ToastUtil
import com.valrovex.setupsettingModule.common.clickWithTrigger
import com.valrovex.setupsettingModule.databinding.DialogBorderInputBinding

import java.math.BigDecimal

class BorderInputDialog constructor(
    context: Context,
    val old: BigDecimal? = null,
    val max: BigDecimal = BigDecimal(100),
    val min: BigDecimal = BigDecimal(0),
    val flag: String,
    val actionSure: (BorderInputDialog, String, BigDecimal) -> Unit
) : Dialog(context) {

    companion object {
        const val BORDER_LEFT = "left"
        const val BORDER_RIGHT = "right"
        const val BORDER_FRONT = "front"
        const val BORDER_BACK = "back"
    }

    val zero = BigDecimal(0)

    val binding = DialogBorderInputBinding.inflate(layoutInflater)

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

            // Dialog width is 80 percent of the screen, e.g. a 1080 px wide screen gives 864 px.
            layoutParams.width = (displayMetrics.widthPixels * ((0.8))).toInt()
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back key is consumed, so only the refuse button or the callback can close the
            // dialog.
            this.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    true
                } else {
                    false
                }
            }
        }

        initEditor()

        initClick()

    }

    private fun initClick() {
        binding.tvConfirm.clickWithTrigger {
            try {
                // Empty or malformed text makes the BigDecimal constructor throw
                // NumberFormatException, caught below as a format toast.
                val etValue = BigDecimal(binding.etTagValue.text.toString())
                // Bounds are inclusive: with the defaults 0 and 100, 100 passes and 100.5 is
                // rejected.
                if (etValue < min || etValue > max) {
                    ToastUtil.showCenter(context, "请输入" + min + "~" + max)
                    return@clickWithTrigger
                }
                actionSure.invoke(this, flag, etValue)
            } catch (e: Exception) {
                ToastUtil.showCenter(context, "当前输入格式不正确")
            }
        }
        binding.tvRefuse.clickWithTrigger {
            dismiss()
        }
    }


    private fun initEditor() {
        binding.etTagValue.setText(old?.toString() ?: "")
        binding.etTagValue.setHint("请输入" + min + "~" + max)
        binding.etTagValue.setFilters(arrayOf(NumberDecimalInputFilter(1, max)))

        // A flag other than the four constants leaves the title as the layout set it.
        when (flag) {
            BORDER_LEFT -> binding.titleTag.text = "左边界(米)"
            BORDER_FRONT -> binding.titleTag.text = "前边界(米)"
            BORDER_BACK -> binding.titleTag.text = "后边界(米)"
            BORDER_RIGHT -> binding.titleTag.text = "右边界(米)"
        }

    }

}
