/*
 * Fills the shared title and content states with fixed breathing-alert text, then shows the
 * dialog.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState

class BreathAbnormalTipAction(private val title:MutableState<String>,
                              private val content:MutableState<String>,
                              private val showDialog:MutableState<Boolean>):()->Unit {
    override fun invoke() {
        title.value = "呼吸异常提醒"
        content.value = "开启后，设备实时监测呼吸， 第一次异常提醒，第二次异常报警到App和24小时守护中心，当天后续监测到异常只提醒不报警！"
        // Set last, so the dialog opens with its text already filled in.
        showDialog.value = true
    }
}
