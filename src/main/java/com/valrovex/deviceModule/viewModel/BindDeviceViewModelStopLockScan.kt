/*
 * Singleton callback that ignores its LockBindStepInfo argument and stops the TTLock client's lock
 * scan.
 */
package com.valrovex.deviceModule.viewModel

import com.ttlock.bl.sdk.api.TTLockClient

object BindDeviceViewModelStopLockScan : (LockBindStepInfo) -> Unit {
    override fun invoke(it: LockBindStepInfo) {
        TTLockClient.getDefault().stopScanLock()
    }
}
