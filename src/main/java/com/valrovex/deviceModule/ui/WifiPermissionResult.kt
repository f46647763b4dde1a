/*
 * Handles a permission result by filling in the Wi-Fi name from the current connection. When
 * permission is granted, it asks NetWorkUtil for the connected Wi-Fi name. A non-empty name goes
 * into wifiName. An empty name opens a tip dialog whose positive button runs GoToWifiSettings with
 * the launcher and whose negative button runs DismissDialog. While that dialog's content is
 * composed, it collects disposeState changes into CloseWhenDisposed for the same dialog.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import cn.qhplus.emo.modal.EmoModal
import cn.qhplus.emo.modal.emoDialog
import com.valrovex.basemodule.baseui.TipDialogContent
import com.valrovex.basemodule.util.NetWorkUtil
import kotlinx.coroutines.flow.collectLatest

private class WifiPermissionResult(
    private val context: Context,
    private val wifiName: MutableState<String>,
    private val view: View,
    private val launch: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val disposeState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // A denied request does nothing. wifiName stays as it is and no dialog appears.
        if (!granted) return
        // 获取wifi
        val name = NetWorkUtil.getConnectWifiName(context)
        // An empty name never reaches wifiName. It prompts the user instead.
        if (name.isEmpty()) {
            emoDialog(view) { dialog: EmoModal ->
                TipDialogContent(
                    title = "提示",
                    TipContent = {
                        Text(
                            text = "wifi未打开，是否现在去开启",
                            modifier = Modifier,
                            fontSize = 12.sp,
                        )
                    },
                    positiveText = "去设置",
                    positiveAction = GoToWifiSettings(
                        dialog,
                        launch
                    ),
                    negativeButtonText = "取消",
                    negativeAction = DismissDialog(dialog)
                )
                // Keyed on Unit, this effect starts once when the dialog content enters
                // composition and is cancelled when the content leaves it. snapshotFlow reads
                // disposeState through DisposeStateReader and emits each changed result.
                // collectLatest passes each result to CloseWhenDisposed(dialog).
                LaunchedEffect(key1 = Unit) {
                    snapshotFlow(DisposeStateReader(disposeState))
                        .collectLatest(CloseWhenDisposed(dialog))
                }
            }.show()
        } else {
            // Only a non-empty name gets here, so an existing wifiName is never replaced with
            // blank text.
            wifiName.value = name
        }
    }
}
