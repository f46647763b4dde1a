/*
 * Returns a suspending lambda that reads careObjectId.value when invoked, not when built, so a
 * changed id still reaches changeAlarmSetting along with the single setting.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.bean.response.AlarmSettingItemRequestBean
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

internal fun DoorSensorSettingAction(
    viewModel: DealAlarmSettingFragmentViewModel,
    careObjectId: MutableState<String>
): suspend (AlarmSettingItemRequestBean) -> Boolean = { setting ->
    viewModel.changeAlarmSetting(careObjectId.value, listOf(setting))
}
