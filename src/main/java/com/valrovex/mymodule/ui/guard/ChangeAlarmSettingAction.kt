/*
 * Turns the view model's batch settings call into a suspend function type, so a card can pass one
 * edited item and get back the call's Boolean result.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState

import com.valrovex.mymodule.bean.response.AlarmSettingItemRequestBean
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

// Sends a single changed setting item for the current care object.
internal class ChangeAlarmSettingAction(
    private val viewmodel: DealAlarmSettingFragmentViewModel,
    private val careObjectId: MutableState<String>,
) : suspend (AlarmSettingItemRequestBean) -> Boolean {
    override suspend fun invoke(bean: AlarmSettingItemRequestBean): Boolean {
        // careObjectId.value is read on each call, not at construction, so a later change of care
        // object applies to the next send; the bean goes as a one-item list.
        return viewmodel.changeAlarmSetting(careObjectId.value, listOf(bean))
    }
}
