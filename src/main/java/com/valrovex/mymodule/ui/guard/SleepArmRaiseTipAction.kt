/*
 * Fills the shared title and content states with fixed raise-to-wake text, then shows the dialog.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState

class SleepArmRaiseTipAction(
    private val title:MutableState<String>,
    private val content:MutableState<String>,
    private val showDialog:MutableState<Boolean>):()->Unit {
    override fun invoke() {
        title.value = "睡眠期间抬腕亮屏"
        content.value = "开启后，晚上长者佩戴手表睡觉时，手臂抬腕会点亮屏幕显示时间"
        // The flag is set after the text.
        showDialog.value = true
    }
}
