/*
 * Renders a titled device-settings card from the given setting states and passes each item the
 * card reports on to the view model, tagged with the selected care object id.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

internal class ActivityProbeItem(
    private val list: List<DealAlarmSettingState>,
    private val viewModel: DealAlarmSettingFragmentViewModel,
    private val careObjectIdState: MutableState<String>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The id is read from the state only when the callback fires, so a later change of
        // selection is picked up without rebuilding this class.
        GuardDeviceSettingCard("活动探测器", list) { item ->
            viewModel.changeAlarmSetting(
                careObjectIdState.value,
                listOf(item)
            )
        }
    }
}
