/*
 * Maps a bind-status reply to lockStepInfo.finishBindStatusRequest. A bound device passes true and
 * the care object id; an unbound device passes false.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.deviceModule.bean.LockDeviceBindStatusBean

class BindStatusResultHandler(
    private val model: BindDeviceViewModel
) : (LockDeviceBindStatusBean?) -> Unit {

    override fun invoke(bindStatus: LockDeviceBindStatusBean?) {
        when (bindStatus?.hasDeviceBind()) {
            true -> model.lockStepInfo.finishBindStatusRequest(true, bindStatus.careObjectId)
            false -> model.lockStepInfo.finishBindStatusRequest(false)
            else -> {
                // A null status is first reported as unbound, then an exception is thrown to the
                // caller.
                model.lockStepInfo.finishBindStatusRequest(false)
                throw Exception("未查询到该设备绑定信息！")
            }
        }
    }
}
