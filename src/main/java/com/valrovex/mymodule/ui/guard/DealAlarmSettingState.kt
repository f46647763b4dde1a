/*
 * Holds one alarm mode's display data plus observable Compose state for its period and switch, and
 * builds a request bean from them, with optional overrides for the switch or time type.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.bean.response.AlarmSettingItemRequestBean

data class DealAlarmSettingState(
    val alarmMode: Int,
    val icon: Int,
    val name: String,
    val period: MutableState<Int>,
    val isOpen: MutableState<Boolean>,
) {
    // period is zero-based here, while the request's timeType is one-based
    fun getRequestItem(isOpenStatus: Int? = null, timeType: Int? = null) =
        AlarmSettingItemRequestBean(
            alarmMode = this@DealAlarmSettingState.alarmMode,
            isOpen = 1.takeIf { this@DealAlarmSettingState.isOpen.value } ?: 0,
            timeType = this@DealAlarmSettingState.period.value + 1
        ).apply {
            // Overrides are applied after the bean is built from current state, so a caller can
            // send a new value without changing the state first.
            isOpenStatus?.let {
                isOpen = isOpenStatus
            }
            timeType?.let {
                this.timeType = timeType
            }
        }
}
