package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.OneDeviceParameterSettingFragmentViewModel
import kotlinx.coroutines.CoroutineScope

class HeartRateMinConfirmAction(
    private val emo2: EmoModal,
    private val scope: CoroutineScope,
    private val viewModel: OneDeviceParameterSettingFragmentViewModel,
    private val careObjectId: MutableState<String>,
    private val showHeartLinMin: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val isOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The modal closes before the request starts, so it goes away whether or not the change
        // succeeds.
        emo2.dismiss()
        scope.catchLaunch {
            val careObjectIdValue = careObjectId.value
            val showHeartLinMinValue = showHeartLinMin.value
            // The opposite of the current state is requested; isOpen flips only when
            // changeQuerySetting reports success.
            // changeQuerySetting sets it on the bean and restores the bean when the request does not succeed.
            val showParam = if (isOpen.value) "0" else "1"
            val result = viewModel.changeQuerySetting(careObjectIdValue, showHeartLinMinValue, showParam)
            if (result) {
                isOpen.value = !isOpen.value
            }
        }
    }
}
