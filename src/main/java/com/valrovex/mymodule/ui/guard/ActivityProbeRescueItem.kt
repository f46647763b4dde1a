/*
 * Shows one titled device-settings card for the given states and forwards each item the card hands
 * back to the view model as a one-element change list.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

internal class ActivityProbeRescueItem(
    private val list: List<DealAlarmSettingState>,
    private val viewModel: DealAlarmSettingFragmentViewModel,
    private val careObjectIdState: MutableState<String>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // careObjectIdState.value is read inside the callback, so each change goes to whichever
        // care object is selected at that moment.
        GuardDeviceSettingCard("活动探测求救器", list) { item ->
            viewModel.changeAlarmSetting(
                careObjectIdState.value,
                listOf(item)
            )
        }
    }
}
