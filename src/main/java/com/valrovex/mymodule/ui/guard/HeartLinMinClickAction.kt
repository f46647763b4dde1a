/*
 * Handles a tap on a switch backed by shared Compose states: isOpen holds whether the setting is
 * on, and showHeartLinMin holds the config bean sent to the view model. While the setting is off,
 * the tap vibrates briefly and shows a warning dialog. That dialog's confirm button runs
 * HeartRateMinConfirmAction with the same dialog and states, and its cancel button only dismisses
 * it. While the setting is on, the tap launches a coroutine in scope that sends the off value
 * through changeQuerySetting and flips isOpen only when that call returns true.
 */
package com.valrovex.mymodule.ui.guard

import android.content.Context
import android.os.Vibrator
import android.view.View

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cn.qhplus.emo.modal.emoDialog

import com.valrovex.basemodule.baseui.TipDialogContent
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.OneDeviceParameterSettingFragmentViewModel

import kotlinx.coroutines.CoroutineScope

class HeartLinMinClickAction(
    private val context: Context,
    private val view: View,
    private val scope: CoroutineScope,
    private val isOpen: MutableState<Boolean>,
    private val viewModel: OneDeviceParameterSettingFragmentViewModel,
    private val careObjectId: MutableState<String>,
    private val showHeartLinMin: MutableState<DeviceParameterSecondBean.CareConfigBean>,
):()->Unit {
    override fun invoke() {
        // Turning the setting on asks for confirmation first; turning it off applies directly
        if (!isOpen.value) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).apply {
                // A 30 ms haptic pulse as feedback before the warning appears.
                vibrate(30)
            }
            // The dialog handle is given to both buttons; cancel closes it without touching isOpen
            // or the bean.
            view.emoDialog { dialog ->
                TipDialogContent(
                    title = "警告",
                    TipContent = {
                        Text(
                            "由于心电相关数据开启之后，可能导致装置续航能力缩短",
                            color = Color(0xFFFF3529),
                            modifier = Modifier.padding(
                                15.dp, vertical = 10.dp
                            )
                        )
                    },
                    positiveText = "确定",
                    positiveAction = HeartRateMinConfirmAction(dialog,scope,viewModel,careObjectId,showHeartLinMin,isOpen),
                    negativeButtonText = "取消",
                    negativeAction = {
                        dialog.dismiss()
                    }
                )
            }.show()
            // Returning here keeps the direct request below from running while the dialog is
            // pending.
            return
        }

        scope.catchLaunch {
            // This point is reached only while the setting is on, so this always writes "0" (off).
            // The bean is changed before the request and restored when the call does not succeed.
            viewModel.changeQuerySetting(
                careObjectId.value,
                showHeartLinMin.value,
                if (isOpen.value) "0" else "1"
            )
                .apply {
                    // A false result leaves isOpen on, so the switch keeps showing its old state.
                    if (this) isOpen.value = !isOpen.value
                }
        }
    }
}
