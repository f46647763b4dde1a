/*
 * Delegates straight to deleteDialog and does nothing else.
 */
package com.valrovex.alarmmodule.viewModel

private suspend fun AlarmViewModel.processAlarmMessageDelete() {
    deleteDialog()
}
