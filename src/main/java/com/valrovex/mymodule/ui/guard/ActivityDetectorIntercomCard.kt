/*
 * Shows the given setting states in a shared guard device card with a fixed title, and sends every
 * edit to the view model through ChangeAlarmSettingAction.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

@Composable
fun LazyItemScope.ActivityDetectorIntercomCard(
    list: List<DealAlarmSettingState>,
    viewmodel: DealAlarmSettingFragmentViewModel,
    careObjectId: MutableState<String>,
) {
    // The action holds the MutableState rather than its value, so the care object id is read only
    // when a change is sent.
    GuardDeviceSettingCard(
        title = "活动探测对讲器",
        list = list,
        onValueChange = ChangeAlarmSettingAction(viewmodel, careObjectId),
    )
}
