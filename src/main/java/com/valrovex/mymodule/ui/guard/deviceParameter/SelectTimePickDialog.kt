package com.valrovex.mymodule.ui.guard.deviceParameter

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TimePicker
import java.util.Calendar

/**
 * A dialog that picks a time span: a start and an end time of day. Confirm hands both, as today's
 * millis, to the confirm click; cancel or dismiss runs the cancel listener.
 */
class SelectTimePickDialog private constructor(private val builder: Builder) {

    /** The picked span, as millis of today at the chosen start and end times. */
    class Timer(val sTime: Long, val eTime: Long)

    class Builder(internal val activity: Activity) {
        internal var confirmClick: (Timer) -> Unit = {}
        internal var cancelListener: () -> Unit = {}

        fun setConfirmClick(click: (Timer) -> Unit) = apply { confirmClick = click }

        fun setCancelListern(listener: () -> Unit) = apply { cancelListener = listener }

        fun show() = SelectTimePickDialog(this).also { it.show() }
    }

    private fun show() {
        val activity = builder.activity
        val dialog = Dialog(activity)
        val start = TimePicker(activity).apply { setIs24HourView(true) }
        val end = TimePicker(activity).apply { setIs24HourView(true) }
        val buttons = LinearLayout(activity)
        buttons.addView(Button(activity).apply {
            text = "取消"
            setOnClickListener { dialog.cancel() }
        })
        buttons.addView(Button(activity).apply {
            text = "确定"
            setOnClickListener {
                builder.confirmClick(Timer(millis(start), millis(end)))
                dialog.dismiss()
            }
        })
        dialog.setOnCancelListener { builder.cancelListener() }
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(start)
            addView(end)
            addView(buttons)
        })
        dialog.show()
    }

    private fun millis(picker: TimePicker): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, picker.hour)
        set(Calendar.MINUTE, picker.minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
