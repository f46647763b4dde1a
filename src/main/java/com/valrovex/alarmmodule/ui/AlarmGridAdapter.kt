/*
 * Binds a mutable list of alarm grid entries into inflated item views for a RecyclerView, one item
 * view per entry. An entry with errorType 0 shows its result1 as plain text. Any other errorType
 * shows result2 in a second, clickable view that passes the entry's errorType and errorContent to
 * the clickAction given to the constructor. Separately, isShow picks a red or black text color for
 * the first result view.
 */
package com.valrovex.alarmmodule.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.alarmmodule.databinding.ItemGrideViewBinding

/**
 * list is read on every count and bind call, so changing it needs a matching notify call on the
 * adapter.
 */
class AlarmGridAdapter(val list: MutableList<AlarmGridViewItem>,val clickAction: (errorType: Int, errorContent: String) -> Unit) : RecyclerView.Adapter<AlarmGridAdapter.AlarmViewHolder>() {
    inner class AlarmViewHolder(val binding: ItemGrideViewBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    class AlarmGridViewItem(
        val image: Int,
        val dec1: String,
        val dec2: String,
        val result1: String,
        val result2: String,
        val errorType: Int,
        val errorContent: String,
        val isShow: Int
    )

    //error是1，2，3，4，5 点击的action
    companion object {
        /**
         * Compared against isShow in onBindViewHolder, where only three, four and five are used.
         */
        val errorTypeOne = 1
        val errorTypeTwo = 2
        val errorTypeThree = 3
        val errorTypeFour = 4
        val errorTypeFive = 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        val layout = ItemGrideViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlarmViewHolder(layout)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Each branch sets both visibilities and the color is always reset, because a recycled holder
     * keeps whatever an earlier entry set.
     */
    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        list[position].let {
            //图片
            holder.binding.imageView2.setImageResource(it.image)
            //对其描述
            holder.binding.textView4.text = it.dec1
            holder.binding.textView6.text = it.dec2
            //结果和检测
            if (it.errorType == 0) {
                holder.binding.tvBloodOxygen.text = it.result1
                holder.binding.tvBloodOxygen.visibility = View.VISIBLE
                holder.binding.tvBloodPressNotCheck.visibility = View.INVISIBLE
            } else {
                holder.binding.tvBloodPressNotCheck.text = it.result2
                holder.binding.tvBloodOxygen.visibility = View.INVISIBLE
                holder.binding.tvBloodPressNotCheck.visibility = View.VISIBLE
                // The listener captures the entry bound at this moment, so a later bind to the
                // same holder replaces it.
                holder.binding.tvBloodPressNotCheck.setOnClickListener { _ ->
                    clickAction(it.errorType, it.errorContent)
                }
            }

            //报警因素
            if (it.isShow == errorTypeThree || it.isShow == errorTypeFour || it.isShow == errorTypeFive) {
                // For example, isShow 4 turns the text red while 0 or 2 leaves it black; this
                // happens even when this view is hidden.
                holder.binding.tvBloodOxygen.setTextColor(Color.RED)
            } else {
                holder.binding.tvBloodOxygen.setTextColor(Color.BLACK)
            }
        }
    }
}
