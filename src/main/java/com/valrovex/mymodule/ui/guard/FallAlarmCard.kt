/*
 * Shows FallAlarmCard settings through the shared guard device card, with a literal title and
 * ChangeAlarmSettingAction as the handler that sends edits to the view model.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

@Composable
fun LazyItemScope.FallAlarmCard(
    list: List<DealAlarmSettingState>,
    viewmodel: DealAlarmSettingFragmentViewModel,
    careObjectId: MutableState<String>,
) {
    // The title is a fixed literal, not taken from list, so it stays the same whatever states are
    // passed in.
    GuardDeviceSettingCard(
        title = "跌倒报警器",
        list = list,
        onValueChange = ChangeAlarmSettingAction(viewmodel, careObjectId),
    )
}
