/*
 * Calls LockBindStepInfo.scanTimeout once 30 seconds pass; the ticks every 300 ms do nothing, so
 * only the expiry matters.
 */
package com.valrovex.deviceModule.viewModel

import android.os.CountDownTimer

class BindDeviceViewModelLockScanTimeoutTimer(private val info: LockBindStepInfo) :
    CountDownTimer(30 * 1000.toLong(), 300) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        info.scanTimeout()
    }

}
