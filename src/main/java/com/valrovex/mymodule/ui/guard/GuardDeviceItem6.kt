/*
 * Draws an alarm-setting card with the same title, rows and callback wiring as FallAlarmBadgeItem;
 * only the class name differs.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

class GuardDeviceItem6(private val list:List<DealAlarmSettingState>,
                       private val viewmodel:DealAlarmSettingFragmentViewModel,
                       private val careObjectIdDelegate: MutableState<String>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Every value change becomes one changeAlarmSetting call, keyed by the care object id read
        // at that moment.
        GuardDeviceSettingCard("跌倒报警胸牌",list=list, onValueChange = { value ->
            viewmodel.changeAlarmSetting(careObjectIdDelegate.value, listOf(value))
        })
    }
}
