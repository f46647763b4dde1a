/*
 * Turns each device scan event into UI feedback: a toast, error dialog text, or a success or
 * failure tip shown for one second. For upgrade results it writes tipStatus before calling
 * tip.show(), so the tip reads the new status. emit suspends for the whole display, so the flow's
 * next event waits until the tip is dismissed.
 */
package com.valrovex.mymodule.ui.deviceupgrade

import android.view.View

import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.EmoModal
import cn.qhplus.emo.modal.emoToast

import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.tip.XkTipStatus
import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceScannedEvent

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class DeviceUpgradeScannedCollector<T>(
    private val view: View,
    private val tipStatus: MutableStateFlow<XkTipStatus>,
    private val tip: EmoModal,
    private val onBack: () -> Unit,
    private val errorDialogText: MutableState<String>
) : FlowCollector<DeviceScannedEvent> {

    override suspend fun emit(event: DeviceScannedEvent) {
        when (event) {
            is DeviceScannedEvent.ShowToast -> view.emoToast(event.msg)
            is DeviceScannedEvent.ShowNotSupportDialog -> {
                // Only writes the message into errorDialogText. This method does not show a dialog
                // itself.
                errorDialogText.value = event.msg
            }

            is DeviceScannedEvent.UpdateResult -> {
                if (event.success) {
                    tipStatus.value = XkTipStatus.Done("升级成功", R.mipmap.img_green_right)
                    tip.show()
                    // delay suspends without blocking. If the collecting coroutine is cancelled
                    // here, dismiss and onBack are skipped.
                    delay(1000)
                    tip.dismiss()
                    // Runs only after dismissal and only on success. The failure branch never
                    // calls onBack.
                    onBack()
                } else {
                    tipStatus.value = XkTipStatus.Error("升级失败", R.mipmap.img_warning)
                    tip.show()
                    delay(1000)
                    tip.dismiss()
                }
            }
        }
    }
}
