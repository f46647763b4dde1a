package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.OneDeviceParameterSettingFragmentViewModel
import kotlinx.coroutines.CoroutineScope

class BloodPressureSwitchAction(
    private val scope: CoroutineScope,
    private val viewModel: OneDeviceParameterSettingFragmentViewModel,
    private val careObjectId: MutableState<String>,
    private val showBloodCeliang: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val isOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.catchLaunch {
            val careObjectIdValue = careObjectId.value

            val showBloodCeliangValue = showBloodCeliang.value

            // "1" switches blood pressure measuring on and "0" off, chosen from the current switch
            // position.
            // changeQuerySetting sets it on the bean and restores the bean when the request does not succeed.
            val showParam = if (isOpen.value) "0" else "1"

            val result = viewModel.changeQuerySetting(careObjectIdValue, showBloodCeliangValue, showParam)

            // The switch flips only when changeQuerySetting returns true; otherwise it keeps its
            // old position.
            if (result) {
                isOpen.value = !isOpen.value
            }
        }
    }
}
