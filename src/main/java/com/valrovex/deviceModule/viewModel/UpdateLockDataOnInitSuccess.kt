/*
 * Saves a newly initialised lock's data in preferences under the step's mac, or under "" when mac
 * is null.
 */
package com.valrovex.deviceModule.viewModel

//更新锁Data信息
suspend fun BindDeviceViewModel.updateLockDataOnInitSuccess(
    lockStepInfo: LockBindStepInfo,
    data: String
) {
    sharePreferencesUtil.updateLockData(
        mac = lockStepInfo.mac ?: "",
        lockData = data
    )
}
