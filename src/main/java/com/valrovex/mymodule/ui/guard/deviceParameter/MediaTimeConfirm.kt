/*
 * Confirm handler for the time picker: formats the picked hour and minute as two digits, passes
 * them with the task id to change, then dismisses.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.mymodule.bean.response.MediaRemindItemBean

import java.util.Date

internal class MediaTimeConfirm(
    private val change: (String, String, String) -> Unit,
    private val item: MediaRemindItemBean.DataBean,
    private val emo: EmoModal,
) : (Date) -> Unit {
    override fun invoke(it: Date) {
        // For 9:05 this gives "09" and "05"; hours are read on the 0–23 scale.
        val hour = it.hours.toString().padStart(2, '0')
        val minute = it.minutes.toString().padStart(2, '0')
        change(hour, minute, item.taskId ?: "")
        emo.dismiss()
    }
}
