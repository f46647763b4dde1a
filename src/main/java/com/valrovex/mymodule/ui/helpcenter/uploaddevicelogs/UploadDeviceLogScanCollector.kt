/*
 * Handles scan-page events. Toast events are shown on the view. Connection statuses drive a modal
 * tip whose content is set through tipStatus. CONNECTING sets a loading state and shows the tip;
 * CONNECTED dismisses it, publishes a success state, waits one second and reports the device back;
 * FAILED publishes an error, waits one second and dismisses. Because emit suspends during these
 * delays, the next event is handled only after the pause ends.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import android.view.View
import cn.qhplus.emo.modal.EmoModal
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.tip.XkTipStatus
import com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs.BLEConnectStatus
import com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs.UploadDeviceLogScanEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** 处理扫描页事件：Toast 提示与连接状态弹窗。 */
internal class UploadDeviceLogScanCollector(
    private val view: View,
    private val tipStatus: MutableStateFlow<XkTipStatus>,
    private val tip: EmoModal,
    private val onBackWithDeviceConnected: (Boolean, String, String, String) -> Unit,
) : FlowCollector<UploadDeviceLogScanEvent> {
    override suspend fun emit(value: UploadDeviceLogScanEvent) {
        when (value) {
            is UploadDeviceLogScanEvent.ShowToast -> {
                view.emoToast(value.msg)
            }

            is UploadDeviceLogScanEvent.ConnectStatus -> {
                when (value.connectStatus) {
                    BLEConnectStatus.CONNECTED -> {
                        tip.dismiss()
                        tipStatus.value = XkTipStatus.Done(text = "连接成功", icon = R.mipmap.img_green_right)
                        // The one-second pause comes before the callback, so the success state is
                        // set before the caller is told.
                        delay(1000)
                        // The leading true marks a successful connection; the MAC, iteration
                        // number and version are passed straight from the event.
                        onBackWithDeviceConnected(
                            true,
                            value.mac,
                            value.iterationNumber,
                            value.version,
                        )
                    }

                    BLEConnectStatus.FAILED -> {
                        tipStatus.value = XkTipStatus.Error(text = "连接失败", icon = R.mipmap.img_warning)
                        // The error stays visible for one second before the tip is dismissed.
                        delay(1000)
                        tip.dismiss()
                    }

                    // Only CONNECTING opens the tip, set back to loading after an earlier failure.
                    // Other statuses leave it unchanged.
                    BLEConnectStatus.CONNECTING -> {
                        tipStatus.value = XkTipStatus.Loading("连接中...")
                        tip.show()
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }
}
