/*
 * Writes a high-sensitivity heart rate notice into shared title and content state, then shows the
 * dialog.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState

class HighSensitivityHintAction(
    private val title: MutableState<String>,
    private val content: MutableState<String>,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        title.value = "高灵敏度心率检测"

        val top = "高灵敏度心率检测适用于冠心病、心肌病、先天性心脏" +
                "病、心率失常、房颤、哮喘的长者！开启后更容易触发异常报警"

        content.value = top

        // Raised only after both texts are written.
        showDialog.value = true
    }
}
