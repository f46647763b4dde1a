/*
 * Draws one alarm-setting card with a fixed title and sends any setting the user changes to the
 * view model. The change is sent together with the care object id current at the time.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

internal class LocatingRingItem(
    private val list: List<DealAlarmSettingState>,
    private val viewModel: DealAlarmSettingFragmentViewModel,
    private val careObjectId: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Because careObjectId is a MutableState read inside the callback, an id change is picked
        // up without building a new LocatingRingItem. Each edit goes out as a list of one bean.
        GuardDeviceSettingCard(
            title = "定位手环",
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
