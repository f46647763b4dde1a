/*
 * Reports a failed lock password check to the lock step, passing "" for a null message.
 */
package com.valrovex.deviceModule.viewModel

//强制绑定-锁密码校验失败
internal class BindDeviceViewModelSureLockPasswordFail(private val viewModel: BindDeviceViewModel) :
    (String?) -> Unit {
    override fun invoke(it: String?) {
        viewModel.lockStepInfo.lockForceBindFail(it ?: "")

    }

}
