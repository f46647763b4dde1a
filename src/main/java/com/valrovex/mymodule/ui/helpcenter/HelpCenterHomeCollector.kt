/*
 * Turns help-center events into on-screen feedback. A toast event goes straight to the view. A
 * dialog event writes a status into the shared tipStatus flow and then shows or dismisses the tip
 * modal. The flow and the modal both come from the caller, so whatever draws the modal reads the
 * status set here. The two loading states set a status and show the modal. Done and Error set a
 * final status, wait one second, then dismiss it.
 */
package com.valrovex.mymodule.ui.helpcenter

import android.view.View

import cn.qhplus.emo.modal.EmoModal
import cn.qhplus.emo.modal.emoToast

import com.valrovex.basemodule.baseui.tip.XkTipStatus
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeEvent
import com.valrovex.mymodule.viewModel.helpcenter.UploadAppLogsStatus

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

private class HelpCenterHomeCollector(
    private val view: View,
    private val tipStatus: MutableStateFlow<XkTipStatus>,
    private val tip: EmoModal
) : FlowCollector<HelpCenterHomeEvent> {
    override suspend fun emit(value: HelpCenterHomeEvent) {
        when (value) {
            is HelpCenterHomeEvent.ShowToast ->
                view.emoToast(value.msg)

            is HelpCenterHomeEvent.ShowDialog -> when (value.uploadAppLogsStatus) {
                UploadAppLogsStatus.Error -> {
                    tipStatus.value =
                        XkTipStatus.Error("上传失败", com.valrovex.basemodule.R.mipmap.img_warning)
                    // While this suspends, the collector takes no further events, so the next
                    // event waits the full second.
                    delay(1000)
                    tip.dismiss()
                }

                UploadAppLogsStatus.Done -> {
                    tipStatus.value =
                        XkTipStatus.Done("上传成功", com.valrovex.basemodule.R.mipmap.img_green_right)
                    delay(1000)
                    tip.dismiss()
                }

                UploadAppLogsStatus.ScanLoading -> {
                    tipStatus.value = XkTipStatus.Loading(
                        "扫描广播中", com.valrovex.basemodule.R.mipmap.img_refresh_loading
                    )
                    // The status is set before show, so the modal opens with the new text already
                    // in place.
                    tip.show()
                }

                UploadAppLogsStatus.Loading -> {
                    tipStatus.value = XkTipStatus.Loading(
                        "日志上传中...", com.valrovex.basemodule.R.mipmap.img_refresh_loading
                    )
                    tip.show()
                }

                else -> {

                }
            }

        }
    }
}
