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
            val previousShowParam = showTaiWan.value.showParam
            var result = false
            try {
                result = viewModel.changeQuerySetting(careObjectId.value, showTaiWan.value.also {
                    // also hands back the same bean, so the held state value itself is changed (and
                    // restored when the request does not succeed); when open is true, "0" is sent.
                    it.showParam = if (isOpen.value) "0" else "1"
                })
            } finally {
                if (!result) showTaiWan.value.showParam = previousShowParam
            }
            if (result) {
                isOpen.value = !isOpen.value
            }

        }
    }
}
