package com.valrovex.basemodule.baseui

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.window.Dialog

/*
 * VIP发送成功的弹框的预览
 */
@Preview
@Composable
fun VipSendDialogPre() {
    VipSendDialog(
        name = "",
        type = "2",
        days = "9",
        sendDays = 3,
        extraGuard = 3,

        cancelAction = {},
        sureAction = {},
    )
}


/*
 * 发送成功的vip弹框
 */
@SuppressLint("StringFormatInvalid")
@Composable
fun VipSendDialog(
    name: String,
    type: String,
    days: String,
    sendDays: Int,
    extraGuard: Int,
    cancelAction: () -> Unit,
    sureAction: () -> Unit,
) {
    // The dismiss callback is empty, so back press and outside taps are ignored. Only the buttons'
    // actions can lead the caller to close this dialog.
    Dialog({
    }) {
        val currentDensity = LocalDensity.current.density
        val fontScale = 1f // 字体缩放固定为 1

        // 使用自定义字体缩放重写 Density
        CompositionLocalProvider(
            LocalDensity provides Density(
                density = currentDensity,
                fontScale = fontScale
            ),
        ) {
            // sureAction is passed before cancelAction, the reverse of this function's own
            // parameters. The positional order must match VipSendDialogBody's.
            VipSendDialogBody(name,
                type,
                days,
                sendDays,
                extraGuard,
                sureAction,
                cancelAction)
        }
    }
}
