/*
 * Failure callback that passes the server message, or a fallback text when it is null, to
 * requestLockDataFail.
 */
package com.valrovex.deviceModule.viewModel

class BindDeviceViewModelRequestLockSecretFailure(private val lockInfo: LockBindStepInfo) :
    (String?) -> Unit {
    override fun invoke(msg: String?) {
        lockInfo.requestLockDataFail(Exception(msg ?: "请求失败"))
    }
}
