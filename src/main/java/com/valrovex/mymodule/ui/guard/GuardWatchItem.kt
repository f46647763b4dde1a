/*
 * Shows the guard watch settings card and saves each edited item by sending it as a one-item list,
 * with the care object id, to the view model.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

/**
 * 监护手表设置卡片。
 */
@Composable
internal fun GuardWatchItem(
    list: List<DealAlarmSettingState>,
    viewmodel: DealAlarmSettingFragmentViewModel,
    careObjectId: MutableState<String>,
) {
    GuardDeviceSettingCard(
        "监护手表",
        list,
        { bean ->
            viewmodel.changeAlarmSetting(careObjectId.value, listOf(bean))
        },
    )
}
