/*
 * Scan callback that passes only the lock whose address equals targetMac to info.scanSuccess. Null
 * and non-matching devices are ignored, and any scan failure is logged and reported through
 * info.scanFail.
 */
package com.valrovex.deviceModule.viewModel

import android.util.Log
import com.valrovex.basemodule.util.LogUtil
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice
import com.ttlock.bl.sdk.callback.ScanLockCallback
import com.ttlock.bl.sdk.entity.LockError

class LockScanCallback(
    val targetMac: String,
    private val info: LockBindStepInfo
) : ScanLockCallback {

    override fun onScanLockSuccess(dev: ExtendedBluetoothDevice?) {
        val device = dev ?: return
        if (device.address == targetMac) {
            info.scanSuccess(device)
        }
    }

    override fun onFail(error: LockError?) {
        Log.e("lockStepInfo", "startScanLock:onFail:$error")
        LogUtil.d("门锁:扫描失败-$error")
        info.scanFail()
    }
}
