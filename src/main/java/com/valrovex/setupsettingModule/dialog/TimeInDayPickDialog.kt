/*
 * Shows a full-width dialog anchored to the bottom of the screen, with four wheels for a start
 * time and an end time of day. onCreate sets the layout, configures the window, wires the two
 * buttons and then fills the wheels. Confirm turns the selected wheel positions into two Calendar
 * values, passes them to the callback and closes the dialog; cancel only closes it.
 */
package com.valrovex.setupsettingModule.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import com.contrarywind.view.WheelView
import com.valrovex.setupsettingModule.adapters.PickViewAdapter
import com.valrovex.setupsettingModule.common.clickWithTrigger
import com.valrovex.setupsettingModule.databinding.DialogTimeInDayBinding
import java.util.Calendar

/**
 * 时间选择
 */
class TimeInDayPickDialog(context: Context, val confirm: (startTime: Calendar, endTime: Calendar) -> Unit) : Dialog(context) {
    /**
     * Inflated at construction, so the views already exist when onCreate passes binding.root to
     * setContentView.
     */
    val binding = DialogTimeInDayBinding.inflate(layoutInflater)
    /**
     * Labels "00" to "23", where position i holds hour i; the confirm handler relies on this.
     * Single digits are padded, so 7 becomes "07".
     */
    private val hourList =
        mutableListOf<String>().apply {
            for (i in 0..23) {
                if (i < 10) {
                    add("0$i")
                } else {
                    add("$i")
                }
            }
        }
    private val minuteList =
        mutableListOf<String>().apply {
            for (i in 0..59) {
                if (i < 10) {
                    add("0$i")
                } else {
                    add("$i")
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initClick()
        initData()
    }

    private fun initClick() {
        binding.tvLeft.clickWithTrigger {
            this.dismiss()
        }
        binding.tvRight.clickWithTrigger {
            // currentItem is a list position, and it equals the value because both lists start at
            // 0 with no gaps: position 9 shows "09" and becomes hour 9.
            val startHour = binding.wvHourStart.currentItem
            val startMinute = binding.wvMinuteStart.currentItem
            val endHour = binding.wvHourEnd.currentItem
            val endMinute = binding.wvMinuteEnd.currentItem
            // getInstance starts from the current date and time, so only hour and minute change;
            // the date, seconds and milliseconds stay as they were at the click.
            Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, startHour)
                set(Calendar.MINUTE,startMinute)
            }.also { startTime ->
                Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, endHour)
                    set(Calendar.MINUTE,endMinute)
                }.also { endTime->
                    confirm.invoke(startTime,endTime)
                }
            }
            this.dismiss()
        }

    }

    private fun initData() {
        binding.wvHourStart.adapter = PickViewAdapter(hourList)
        binding.wvHourEnd.adapter = PickViewAdapter(hourList)
        binding.wvMinuteStart.adapter = PickViewAdapter(minuteList)
        binding.wvMinuteEnd.adapter = PickViewAdapter(minuteList)
        binding.wvHourStart.setDividerType(WheelView.DividerType.WRAP)
        // The wheels are not cyclic, so they stop at the ends instead of wrapping from 23 back to
        // 00.
        binding.wvHourStart.isCyclic = false
        binding.wvHourEnd.setDividerType(WheelView.DividerType.WRAP)
        binding.wvHourEnd.isCyclic = false
        binding.wvMinuteStart.setDividerType(WheelView.DividerType.WRAP)
        binding.wvMinuteStart.isCyclic = false
        binding.wvMinuteEnd.setDividerType(WheelView.DividerType.WRAP)
        binding.wvMinuteEnd.isCyclic = false
    }

    private fun initView() {
        window?.also { windows ->
            val windowParams = windows.attributes.also { windowAttr ->
                val displayMetrics = context.resources.displayMetrics
                windowAttr.width = displayMetrics.widthPixels
            }
            windows.attributes = windowParams
            windows.setGravity(Gravity.BOTTOM)
            // A transparent window background lets only the layout's own background show.
            windows.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            // Swallow the back key so the dialog can only be closed via its buttons
            setOnKeyListener { _, i, _ ->
                i == KeyEvent.KEYCODE_BACK
            }
        }
    }
}
