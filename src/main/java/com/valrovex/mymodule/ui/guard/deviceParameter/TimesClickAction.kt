/*
 * Zero-argument click handler that reads the shared call-times state when clicked and passes its
 * current care-config bean to gotoChoose.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean

class TimesClickAction(private val callKeyWordTimes: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
private val gotoChoose: (DeviceParameterSecondBean.CareConfigBean)->Unit,

): Function0<Unit> {
    override fun invoke() {
        // Nothing happens when the state is null; gotoChoose runs only with a non-null bean.
        callKeyWordTimes.value?.let {
            gotoChoose(it)
        }
    }
}
