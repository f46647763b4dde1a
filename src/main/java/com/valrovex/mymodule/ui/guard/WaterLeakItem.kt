/*
 * Displays a titled device-settings card built from the given states and sends every item the card
 * reports to the view model for the selected care object.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

internal class WaterLeakItem(
    private val list: List<DealAlarmSettingState>,
    private val viewModel: DealAlarmSettingFragmentViewModel,
    private val careObjectIdState: MutableState<String>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Each callback sends only the single changed item, not the whole list, and reads the care
        // object id at the time of the change.
        GuardDeviceSettingCard("水浸探测器", list) { item ->
            viewModel.changeAlarmSetting(
                careObjectIdState.value,
                listOf(item)
            )
        }
    }
}
