/*
 * Zero-argument click handler that reads the shared sensitivity state when clicked and forwards
 * its current care-config bean to the gotoChoose callback.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean

class SensitivityClickAction(private val callKeyWordSensitivity: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
private val gotoChoose: (DeviceParameterSecondBean.CareConfigBean)->Unit,

): Function0<Unit> {
    override fun invoke() {
        // While the state holds null, the click is ignored and gotoChoose is never called.
        callKeyWordSensitivity.value?.let {
            gotoChoose(it)
        }
    }
}
