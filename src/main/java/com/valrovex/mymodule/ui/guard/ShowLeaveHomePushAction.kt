/*
 * Sets the title and message for the leave-home and return-home push setting, then shows the
 * dialog.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState

class ShowLeaveHomePushAction(
    private val titleState: MutableState<String>,
    private val contentState: MutableState<String>,
    private val showDialogState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        titleState.value = "离家回家推送"
        contentState.value = "开启后，长者离家、回家的消息将实时推送至App！"
        // Raised last, so the new text is already there.
        showDialogState.value = true
    }
}
