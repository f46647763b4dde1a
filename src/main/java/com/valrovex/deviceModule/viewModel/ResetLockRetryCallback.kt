/*
 * Result callback for the first lock reset, and success is reported to lockInfo. On failure it
 * calls resetLock once more with ResetLockFallbackCallback, if the local secret is non-empty and
 * differs from the server secret. Otherwise it reports the failure.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.util.LogUtil
import com.ttlock.bl.sdk.api.TTLockClient
import com.ttlock.bl.sdk.callback.ResetLockCallback
import com.ttlock.bl.sdk.entity.LockError

class ResetLockRetryCallback(
    private val lockInfo: LockBindStepInfo,
    private val lockData: String,
    private val mac: String
) : ResetLockCallback {

    override fun onResetLockSuccess() {
        lockInfo.lockResetSuccess()
    }

    override fun onFail(error: LockError?) {
        LogUtil.d("门锁:重置锁失败 lockError=$error")
        val localData = lockInfo.secretFromLocal
        if (!localData.isNullOrEmpty()) {
            // When the local and server secrets are equal, no second attempt is made.
            if (localData != lockInfo.secretFromServer) {
                LogUtil.d("门锁:使用本地localData重置")
                TTLockClient.getDefault().resetLock(lockData, mac, ResetLockFallbackCallback(lockInfo))
                return
            }
            lockInfo.lockResetFail(error)
        } else {
            lockInfo.lockResetFail(error)
        }
    }
}
