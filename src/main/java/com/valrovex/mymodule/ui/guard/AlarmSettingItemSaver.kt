/*
 * Saves one edited alarm-setting item for the selected care object through the view model and
 * returns the Boolean the view model reports.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.bean.response.AlarmSettingItemRequestBean
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

internal class AlarmSettingItemSaver(
    private val viewmodel: DealAlarmSettingFragmentViewModel,
    private val careObjectId: MutableState<String?>,
) {
    /**
     * The id is read at call time, so a later change of selection applies here; a null id is sent
     * as an empty string.
     */
    suspend operator fun invoke(bean: AlarmSettingItemRequestBean): Boolean =
        viewmodel.changeAlarmSetting(careObjectId.value.orEmpty(), listOf(bean))
}
