/*
 * Success callback that passes the returned device secret key to requestLockDataSuccess; a null
 * bean gives a null key.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.deviceModule.bean.DeviceSecretBean

class BindDeviceViewModelRequestLockSecretSuccess(private val lockInfo: LockBindStepInfo) :
    (DeviceSecretBean?) -> Unit {
    override fun invoke(bean: DeviceSecretBean?) {
        lockInfo.requestLockDataSuccess(bean?.deviceSecretKey)
    }
}
