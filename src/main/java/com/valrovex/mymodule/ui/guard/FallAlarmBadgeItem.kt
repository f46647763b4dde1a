/*
 * Shows one alarm-setting card and forwards each edit made on it to the view model, wrapped as a
 * one-element list.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

class FallAlarmBadgeItem(private val list:List<DealAlarmSettingState>,
                       private val viewmodel:DealAlarmSettingFragmentViewModel,
                       private val careObjectIdDelegate: MutableState<String>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The id is read only when the callback fires, so an edit targets the care object that is
        // current at that moment, not the one current at composition.
        GuardDeviceSettingCard("跌倒报警胸牌",list=list, onValueChange = { value ->
            viewmodel.changeAlarmSetting(careObjectIdDelegate.value, listOf(value))
        })
    }

}
