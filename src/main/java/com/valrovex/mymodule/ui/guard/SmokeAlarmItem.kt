/*
 * Renders a titled device-settings card for the given setting states; each item the card reports
 * is forwarded to the view model as a one-element list for the selected care object.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

internal class SmokeAlarmItem(
    private val list: List<DealAlarmSettingState>,
    private val viewModel: DealAlarmSettingFragmentViewModel,
    private val careObjectIdState: MutableState<String>,
) {
    /**
     * As an expression body, invoke returns whatever GuardDeviceSettingCard returns; the callback
     * is passed positionally as its third argument.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) = GuardDeviceSettingCard(
            "烟雾报警",
            list,
            { item ->
                viewModel.changeAlarmSetting(
                    careObjectIdState.value,
                    listOf(item)
                )
            }
        )
}
