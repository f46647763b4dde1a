/*
 * Builds an alarm-setting card from the given rows and hands each edited value to the view model
 * for the care object held in the shared id state.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

class FenceAlarmItem(private val list:List<DealAlarmSettingState>,
                        private val viewmodel:DealAlarmSettingFragmentViewModel,
                        private val careObjectIdDelegate: MutableState<String>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A single edit is wrapped with listOf because changeAlarmSetting takes a list of values.
        GuardDeviceSettingCard("",list=list, onValueChange = { value ->
            viewmodel.changeAlarmSetting(careObjectIdDelegate.value, listOf(value))
        })
    }

}
