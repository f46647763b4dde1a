/*
 * Puts the EmergencyButtonCard setting states into a shared guard device card under a fixed title,
 * and sends each change for the current care object through ChangeAlarmSettingAction.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

@Composable
fun LazyItemScope.EmergencyButtonCard(
    list: List<DealAlarmSettingState>,
    viewmodel: DealAlarmSettingFragmentViewModel,
    careObjectId: MutableState<String>,
) {
    // A new action is built on every recomposition; it holds only the view model and the care
    // object id holder.
    GuardDeviceSettingCard(
        title = "求救按钮",
        list = list,
        onValueChange = ChangeAlarmSettingAction(viewmodel, careObjectId),
    )
}
