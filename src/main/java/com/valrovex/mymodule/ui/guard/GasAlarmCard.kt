/*
 * Renders a GuardDeviceSettingCard with a fixed title and the given items, handing it
 * ChangeAlarmSettingAction built from this view model and care-object id.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

@Composable
internal fun GasAlarmCard(
    items: List<DealAlarmSettingState>,
    viewModel: DealAlarmSettingFragmentViewModel,
    careObjectId: MutableState<String>
) {
    GuardDeviceSettingCard("燃气报警", items, ChangeAlarmSettingAction(viewModel, careObjectId))
}
