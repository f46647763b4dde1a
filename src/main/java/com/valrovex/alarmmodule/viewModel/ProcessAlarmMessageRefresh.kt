/*
 * Sets the alarmNeedRefresh flag to true through refreshSharePreferenceUtil.
 */
package com.valrovex.alarmmodule.viewModel

private suspend fun AlarmViewModel.processAlarmMessageRefresh() {
    refreshSharePreferenceUtil.alarmNeedRefresh(true)
}
