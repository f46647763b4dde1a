/*
 * Sends one alarm-setting item to the view model for the currently selected care object and
 * suspends until the Boolean result comes back, with no UI of its own.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.bean.response.AlarmSettingItemRequestBean
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

internal class SmokeAlarmChange(
    private val viewModel: DealAlarmSettingFragmentViewModel,
    private val careObjectIdState: MutableState<String>,
) {
    /**
     * Must be called from a coroutine; the item is wrapped in a one-element list because
     * changeAlarmSetting takes a list.
     */
    suspend operator fun invoke(item: AlarmSettingItemRequestBean): Boolean {
        return viewModel.changeAlarmSetting(
            careObjectIdState.value,
            listOf(item)
        )
    }
}
