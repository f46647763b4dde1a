package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.OneDeviceParameterSettingFragmentViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Click handler for the sleep switch, usable wherever a () -> Unit is expected.
 */
class SleepSwitchAction(
    private val scope: CoroutineScope,
    private val viewModel: OneDeviceParameterSettingFragmentViewModel,
    private val careObjectId: MutableState<String>,
    private val showSleep: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val isOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.catchLaunch {
            // Both states are read when the coroutine runs, so the values current at that moment
            // are sent.
            val careObjectIdValue = careObjectId.value
            val showSleepValue = showSleep.value
            // "0" switches the option off, "1" switches it on; the switch flips only when the change succeeds
            // The bean is restored when the request does not succeed.
            val showParam = if (isOpen.value) "0" else "1"
            val result = viewModel.changeQuerySetting(careObjectIdValue, showSleepValue, showParam)
            if (result) {
                isOpen.value = !isOpen.value
            }
        }
    }
}
