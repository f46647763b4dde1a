package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.OneDeviceParameterSettingFragmentViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Flips one display switch for the care object; showParam "1" means on and "0" off, the same
 * mapping IsOpenStateFactory reads.
 */
class ShowTaiWanToggle(
    private val scope: CoroutineScope,
    private val viewModel: OneDeviceParameterSettingFragmentViewModel,
    private val careObjectId: MutableState<String>,
    private val showTaiWan: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val isOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.catchLaunch {
            // Sends the inverted switch state; the local state only flips once the server accepts it
            val result =
                viewModel.changeQuerySetting(
                    careObjectId.value,
                    // The held state value itself is changed (and restored when the request does
                    // not succeed); when open is true, "0" is sent.
                    showTaiWan.value,
                    if (isOpen.value) "0" else "1"
                )
            if (result) {
                isOpen.value = !isOpen.value
            }

        }
    }
}
