/*
 * Fills the shared guard device card with WirelessIntercomCard setting states and a fixed title,
 * and hands edits to ChangeAlarmSettingAction for the current care object.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

@Composable
fun LazyItemScope.WirelessIntercomCard(
    list: List<DealAlarmSettingState>,
    viewmodel: DealAlarmSettingFragmentViewModel,
    careObjectId: MutableState<String>,
) {
    // list is passed on unchanged; nothing here filters, sorts or checks it.
    GuardDeviceSettingCard(
        title = "无线对讲分机",
        list = list,
        onValueChange = ChangeAlarmSettingAction(viewmodel, careObjectId),
    )
}
