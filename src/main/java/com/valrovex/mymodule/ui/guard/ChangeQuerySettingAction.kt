package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.OneDeviceParameterSettingFragmentViewModel
import kotlinx.coroutines.CoroutineScope

class ChangeQuerySettingAction(
    private val scope: CoroutineScope,
    private val viewModel: OneDeviceParameterSettingFragmentViewModel,
    private val careObjectIdState: MutableState<String>,
    private val showLeaveHomeState: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val isOnState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        scope.catchLaunch {
            val careObjectId = careObjectIdState.value
            // This bean is modified in place by changeQuerySetting, which restores showParam when
            // the request does not succeed.
            val showLeaveHome = showLeaveHomeState.value
            // Request the opposite of the current switch state
            val showParam = if (isOnState.value) "0" else "1"
            // The switch flips only when changeQuerySetting reports success; otherwise it keeps
            // its current position.
            if (viewModel.changeQuerySetting(careObjectId, showLeaveHome, showParam)) {
                isOnState.value = !isOnState.value
            }
        }
    }
}
