/*
 * Error callback for the lock secret request: it logs the throwable's message and reports it as a
 * failure, using a fallback text when the message is null.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.util.LogUtil

class BindDeviceViewModelRequestLockSecretError(private val lockInfo: LockBindStepInfo) :
    (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        LogUtil.d("门锁:请求服务器lock设备秘钥失败：请求报错 ${e?.message}！")
        lockInfo.requestLockDataFail(Exception(e?.message ?: "请求失败"))
    }
}
