/*
 * Result callback for the second reset attempt in the reset chain. Success or failure goes
 * straight to lockInfo, and no further retry is made.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.util.LogUtil
import com.ttlock.bl.sdk.callback.ResetLockCallback
import com.ttlock.bl.sdk.entity.LockError

class ResetLockFallbackCallback(
    private val lockInfo: LockBindStepInfo
) : ResetLockCallback {

    override fun onResetLockSuccess() {
        lockInfo.lockResetSuccess()
    }

    override fun onFail(error: LockError?) {
        LogUtil.d("门锁:使用本地localData重置失败 lockError=$error")
        lockInfo.lockResetFail(error)
    }
}
