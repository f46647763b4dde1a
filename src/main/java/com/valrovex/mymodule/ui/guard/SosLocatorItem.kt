/*
 * Renders the alarm-setting card for this device type, with rows supplied by the caller and every
 * change sent back through the view model.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

/**
 * Because careObjectIdDelegate is a MutableState, assigning it a new value redirects later edits
 * to that care object.
 */
class SosLocatorItem(private val list:List<DealAlarmSettingState>,
                       private val viewmodel:DealAlarmSettingFragmentViewModel,
                       private val careObjectIdDelegate: MutableState<String>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        GuardDeviceSettingCard("求救定位器",list=list, onValueChange = { value ->
            viewmodel.changeAlarmSetting(careObjectIdDelegate.value, listOf(value))
        })
    }
}
