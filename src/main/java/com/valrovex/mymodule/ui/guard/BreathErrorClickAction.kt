package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.OneDeviceParameterSettingFragmentViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Toggles breathing-error monitoring immediately, with no confirmation in either direction.
 */
class BreathErrorClickAction(
    private val scope: CoroutineScope,
    private val viewModel: OneDeviceParameterSettingFragmentViewModel,
    private val careObjectId:MutableState<String>,
    private val showBreathError: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val isOpen:MutableState<Boolean>
):()->Unit {
    override fun invoke() {
        scope.catchLaunch {
            // "0" switches off and "1" switches on. The shared bean is changed before the result
            // is known, and restored when the request does not succeed.
            viewModel.changeQuerySetting(
                careObjectId.value,
                showBreathError.value,
                if (isOpen.value) "0" else "1"
            )
                .apply {
                    // The switch flips only on success.
                    if (this) isOpen.value = !isOpen.value
                }
        }
    }
}
