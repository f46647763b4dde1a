/*
 * Shows a modal pairing-failed warning inside a rounded surface, with a list of possible causes
 * and a retry button. Its dismiss and confirm actions are built from the view model, the device
 * type state, the scope and the pager passed in.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.valrovex.basemodule.baseui.WarningAlertDialog
import com.valrovex.deviceModule.viewModel.BindT8ViewModel

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun AnimatedVisibilityScope.BindT8PairFailedDialog(
    viewModel: BindT8ViewModel,
    deviceType: MutableIntState,
    scope: CoroutineScope,
    pagerState: PagerState
) {
    Dialog(onDismissRequest = emptyDialogDismiss) {
        Surface(
            shape = RoundedCornerShape(15.dp),
        ) {
            // dismissPairFailed and retryPairing are called during each composition. The callbacks
            // they return become the warning's dismiss and confirm actions.
            WarningAlertDialog(
                title = "配对失败，请检查后再试！",
                text = "可能的原因：\n1）请检查是否已按下设备上的配对按钮\n2）请检查是否选错要配对的设备类型\n3）请检查设备电量是否充足",
                onDismissRequest = dismissPairFailed(viewModel, deviceType),
                confirmText = "重试",
                confirmButtonColor = Color(0xFFFF8F2D),
                onConfirm = retryPairing(scope, viewModel, pagerState)
            )
        }
    }
}
