/*
 * Wraps one alarm-setting card as a callable item: invoking it inside a lazy list draws the card
 * and routes edits to the view model.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

class WirelessCallerItem(private val list:List<DealAlarmSettingState>,
                       private val viewmodel:DealAlarmSettingFragmentViewModel,
                       private val careObjectIdDelegate: MutableState<String>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Each change is sent on its own as a one-element list, so edits are never batched here.
        GuardDeviceSettingCard("无线呼叫器",list=list, onValueChange = { value ->
            viewmodel.changeAlarmSetting(careObjectIdDelegate.value, listOf(value))
        })
    }
}
