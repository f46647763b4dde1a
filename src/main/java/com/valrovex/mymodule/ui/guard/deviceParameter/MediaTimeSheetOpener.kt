/*
 * When invoked, shows the reminder time bottom sheet for one item. It passes the shared dispose
 * flag and the change callback down to MediaTimeSheetContent, where the flag can close the sheet
 * and change receives the chosen time.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View

import androidx.compose.runtime.MutableState

import com.valrovex.mymodule.bean.response.MediaRemindItemBean

import cn.qhplus.emo.modal.emoBottomSheet

private class MediaTimeSheetOpener(
    private val view: View,
    private val disposeState: MutableState<Boolean>,
    private val item: MediaRemindItemBean.DataBean,
    private val change: (String, String, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        view.emoBottomSheet(
            topBar = ComposableSingletonsMediaRemindFragmentKt.lambda1,
            content = MediaTimeSheetContent(disposeState, item, change),
        ).show()
    }
}
