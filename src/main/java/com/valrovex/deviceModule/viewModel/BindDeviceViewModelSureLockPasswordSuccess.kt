/*
 * Turns the server's password check into a forced-bind outcome on the lock step:
 * lockForceBindSuccess(true) only when result is true, and false for a false result, a null result
 * or a null body.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.deviceModule.bean.VerifyStructBean

//强制绑定-锁密码校验结果
internal class BindDeviceViewModelSureLockPasswordSuccess(private val viewModel: BindDeviceViewModel) :
    (VerifyStructBean?) -> Unit {
    override fun invoke(it: VerifyStructBean?) {
        //锁密码校验成功
        if (it?.result == true) {
            viewModel.lockStepInfo.lockForceBindSuccess(true)
        } else {
            viewModel.lockStepInfo.lockForceBindSuccess(false)
        }
    }

}
