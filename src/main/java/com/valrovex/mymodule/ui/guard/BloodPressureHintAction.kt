/*
 * Writes a blood pressure notice into shared dialog title and content state, then sets the flag
 * that shows the dialog.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState

class BloodPressureHintAction(
    private val title: MutableState<String>,
    private val content: MutableState<String>,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        title.value = "血压测量"

        content.value = "开启后，设备测量的血压仅供参考，不能作为用药依据！"

        showDialog.value = true
    }
}
