/*
 * When invoked, opens a delete-confirmation dialog for one reminder item. Its body comes from
 * DeleteConfirmContent, which later calls delete with the item's task id.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View

import androidx.compose.ui.unit.dp

import cn.qhplus.emo.modal.MaskTouchBehavior
import cn.qhplus.emo.modal.emoDialog

import com.valrovex.mymodule.bean.response.MediaRemindItemBean

private class DeleteDialogOpener(
    private val view: View,
    private val delete: (String) -> Unit,
    private val item: MediaRemindItemBean.DataBean,
) : () -> Unit {
    override fun invoke() {
        // Back presses and mask taps are set not to close the dialog, so it closes through the
        // actions built in DeleteConfirmContent.
        val behavior = MaskTouchBehavior.None
        val topBar = ComposableSingletonsMediaRemindFragmentKt.lambda2
        val content = DeleteConfirmContent(delete, item)
        view.emoDialog(
            systemCancellable = false,
            maskTouchBehavior = behavior,
            horEdge = 38.dp,
            radius = 14.dp,
            surface = topBar,
            content = content,
        ).show()
    }
}
