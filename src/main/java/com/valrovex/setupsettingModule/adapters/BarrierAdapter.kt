/*
 * Binds each BarrierInfo to an item_barrier row, which shows a numbered area title, the name,
 * length and width, and two checkbox images for the fall and stay options. Clicks on the name, the
 * two size fields and the two option rows are reported as child clicks. The caller flips an option
 * with chooseFall or chooseStay, which change the item and request a partial rebind tagged "fall"
 * or "stay". The payload overload then redraws only that image, not the whole row.
 */
package com.valrovex.setupsettingModule.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valrovex.setupsettingModule.R
import com.valrovex.setupsettingModule.bean.BarrierInfo

class BarrierAdapter : BaseQuickAdapter<BarrierInfo, BaseViewHolder>(R.layout.item_barrier) {
    init {
        addChildClickViewIds(
            R.id.tv_barrier_name,
            R.id.tv_length,
            R.id.tv_width,
            R.id.ll_fall,
            R.id.ll_stay
        )
    }

    override fun convert(holder: BaseViewHolder, item: BarrierInfo) {
        // getItemPosition finds the item in the adapter's data list, so titles count from 1: the
        // third row reads 区域3.
        val position = getItemPosition(item)
        holder.setText(R.id.tv_title_area, "区域${position + 1}")
        holder.setText(R.id.tv_barrier_name, item.positionDesc)
        // Rows that cannot be edited keep their name but draw it in the lightblack colour instead
        // of colorText.
        if (item.canEdit) {
            holder.setTextColorRes(R.id.tv_barrier_name, R.color.colorText)
        } else {
            holder.setTextColorRes(R.id.tv_barrier_name, R.color.lightblack)
        }
        // A null size shows as an empty field rather than the text "null".
        holder.setText(R.id.tv_length, item.length?.toString() ?: "")
        holder.setText(R.id.tv_width, item.width?.toString() ?: "")
        // Reading avoidFall goes through its getter, which derives the flag from eventType the
        // first time it is read.
        if (item.avoidFall == true) {
            holder.setBackgroundResource(
                R.id.iv_fall,
                com.valrovex.basemodule.R.mipmap.img_radiobutton_statue_checked
            )
        } else {
            holder.setBackgroundResource(
                R.id.iv_fall,
                com.valrovex.basemodule.R.mipmap.img_radiobutton_uncheck
            )
        }
        if (item.avoidStay == true) {
            holder.setBackgroundResource(
                R.id.iv_stay,
                com.valrovex.basemodule.R.mipmap.img_radiobutton_statue_checked
            )
        } else {
            holder.setBackgroundResource(
                R.id.iv_stay,
                com.valrovex.basemodule.R.mipmap.img_radiobutton_uncheck
            )
        }
        // For serialNum "2" the second size field is labelled as thickness; any other value,
        // including null, keeps the width label.
        if (item.serialNum == "2") {
            holder.setText(R.id.tv_title_width, "厚度(米)")
        } else {
            holder.setText(R.id.tv_title_width, "宽度(米)")
        }
    }

    override fun convert(holder: BaseViewHolder, item: BarrierInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // The tags match those sent by chooseFall and chooseStay; a payload list holding both tags
        // redraws both images.
        if (payloads.contains("fall")){
            if (item.avoidFall == true) {
                holder.setBackgroundResource(
                    R.id.iv_fall,
                    com.valrovex.basemodule.R.mipmap.img_radiobutton_statue_checked
                )
            } else {
                holder.setBackgroundResource(
                    R.id.iv_fall,
                    com.valrovex.basemodule.R.mipmap.img_radiobutton_uncheck
                )
            }
        }
        if (payloads.contains("stay")) {
            if (item.avoidStay == true) {
                holder.setBackgroundResource(
                    R.id.iv_stay,
                    com.valrovex.basemodule.R.mipmap.img_radiobutton_statue_checked
                )
            } else {
                holder.setBackgroundResource(
                    R.id.iv_stay,
                    com.valrovex.basemodule.R.mipmap.img_radiobutton_uncheck
                )
            }
        }
    }

    fun chooseFall(position: Int) {
        val item = getItem(position)
        // A null option counts as off, so the first toggle sets it to true.
        item.avoidFall = !(item.avoidFall ?: false)
        notifyItemChanged(position,"fall")
    }

    fun chooseStay(position: Int) {
        val item = getItem(position)
        item.avoidStay = !(item.avoidStay ?: false)
        notifyItemChanged(position,"stay")
    }
}
