/*
 * Shows a single card of alarm settings under a fixed title and passes every edited setting back
 * to the view model. Each edit is tied to the care object id held in shared state.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

internal class HeartRateMonitorBeltItem(
    private val list: List<DealAlarmSettingState>,
    private val viewModel: DealAlarmSettingFragmentViewModel,
    private val careObjectId: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        GuardDeviceSettingCard(
            title = "心率呼吸监护带",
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
