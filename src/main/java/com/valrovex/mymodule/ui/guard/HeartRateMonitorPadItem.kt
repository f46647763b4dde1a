/*
 * Builds a titled alarm-setting card from the given states and reports each changed state to the
 * view model. The change is tagged with the care object id current when the edit happens.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

internal class HeartRateMonitorPadItem(
    private val list: List<DealAlarmSettingState>,
    private val viewModel: DealAlarmSettingFragmentViewModel,
    private val careObjectId: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The lambda reads careObjectId.value only when it runs, so it uses the id in effect at
        // that moment. changeAlarmSetting gets a one-item list holding just the changed bean.
        GuardDeviceSettingCard(
            title = "心率呼吸监护垫",
            list = list,
            onValueChange = { bean ->
                viewModel.changeAlarmSetting(
                    careObjectId.value,
                    listOf(bean)
                )
            }
        )
    }
}
