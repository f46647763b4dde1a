/*
 * Click handler that flips showParam between "1" and "0" in the config state held as the pair's
 * second element.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean

import kotlin.Pair

internal data class ToggleItemClick(val item: Pair<String, MutableState<DeviceParameterSecondBean.CareConfigBean?>>) : Function0<Unit> {
    override fun invoke() {
        // Any value other than "1" becomes "1"; a null config stays null.
        item.second.value = item.second.value?.copy(
            //切换是否显示这个配置,0-不显示 1-显示
            showParam = if (item.second.value?.showParam == "1") "0" else "1"
        )
    }
}
