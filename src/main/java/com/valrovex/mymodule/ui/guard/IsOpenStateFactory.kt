/*
 * Creates a fresh boolean state that starts true only when the care config's showParam equals "1".
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean

class IsOpenStateFactory(
    private val showHeartLinMin: MutableState<DeviceParameterSecondBean.CareConfigBean>
) : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        // The config is read once here, so later changes to showHeartLinMin do not update the
        // returned state.
        return mutableStateOf(showHeartLinMin.value.showParam == "1")
    }
}
