/*
 * Runs a Compose permission flow while the caller's flag is true. A first dialog asks the user to
 * agree, then Accompanist's multiple-permission request runs. If any permission is denied, a
 * second dialog offers the app's system settings page, and coming back from that page launches the
 * request again. When all permissions are granted, an effect reports true and clears the caller's
 * flag; either cancel button reports false and clears it.
 */
package com.valrovex.basemodule.baseui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.blueUnAble
import com.valrovex.basemodule.theme.purple40
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.LogUtil

@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun XkRequestPermission(
    showRequestDialog: MutableState<Boolean>,
    permissionList: List<String>,
    questPermissionFirst: String = "我需要申请一些权限",
    questPermissionEnd: String = "去系统设置相关权限",
    havePermission: (Boolean) -> Unit
) {
    // The states remembered below exist only while this branch is composed, so when the flag goes
    // false they are dropped and the next showing starts again from the first dialog.
    if (showRequestDialog.value) {
        // 是否显示申请框
        val showDialogFirst = remember { mutableStateOf(true) }
        //拒绝后的框
        val refuseAtAll = remember { mutableStateOf(false) }
        // 权限申请的结果
        val permissionState = rememberMultiplePermissionsState(permissionList,
            onPermissionsResult = { result ->
                // 判断是否全选都申请成功
                val refuseList = result.filter {
                    // 有拒绝的那么不能允许
                    return@filter it.value == false
                }
                if (refuseList.isNotEmpty()) {
                    // For a result such as {A=true, B=false}, refuseList holds only B, so B is
                    // logged and the settings dialog opens; an all-true result shows neither
                    // dialog and leaves the work to the granted effect.
                    refuseList.forEach {
                        LogUtil.d("不支持的权限" + it.key)
                    }
                    // 只要有一个权限申请失败那么就放弃申请
                    // 这里需要单独的点击提示,单独开一个框，让用户确认，跳转
                    refuseAtAll.value = true
                }
            })
        // 打开设置的界面回来再申请权限
        val launcher =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
                onResult = {
                    permissionState.launchMultiplePermissionRequest()
                })
        // Keyed on the granted and rationale flags, so it runs on first composition and again
        // whenever either changes, such as after returning from settings; only the granted case
        // does anything.
        LaunchedEffect(permissionState.allPermissionsGranted, permissionState.shouldShowRationale) {
            if (permissionState.allPermissionsGranted) {
                showDialogFirst.value = false
                havePermission(true)
                showRequestDialog.value = false
                LogUtil.d("allPermissionsGranted")
            }
        }
        // While everything is granted, neither dialog is drawn in the frames before the effect
        // clears the caller's flag.
        if (permissionState.allPermissionsGranted) {
            return
        }
        // 首次进来需要申请的时候
        if (showDialogFirst.value) {
            // The dialog sets showDialogFirst to false before running either action, so the first
            // dialog does not come back during this showing.
            DialogPermissionRequest(questPermissionFirst, "取消", "同意", showDialogFirst, {
                havePermission(false)
                showRequestDialog.value = false
            }) {
                // The answer arrives in onPermissionsResult above, which opens the settings dialog
                // on any denial.
                permissionState.launchMultiplePermissionRequest()
            }
        }
        // 拒绝获取权限后需要去系统授权
        if (refuseAtAll.value) {
            // The package name is read here so the settings page opens for this app.
            val context = LocalContext.current
            DialogPermissionRequest(questPermissionEnd, "取消", "去设置", refuseAtAll, {
                havePermission(false)
                showRequestDialog.value = false
            }) {
                // The launcher's callback ignores the result code and always requests again;
                // refuseAtAll was already set false by the button, so a new denial opens this
                // dialog once more.
                launcher.launch(Intent().also { intent ->
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                })
            }
        }
    }
}

/**
 * Shared by both dialogs, which pass in the state that controls their visibility; each button
 * writes false to it before calling its action.
 */
@Composable
private fun DialogPermissionRequest(
    desc: String,
    cancel: String,
    agree: String,
    showDialogFirst: MutableState<Boolean>,
    cancelAction: () -> Unit,
    requestAction: () -> Unit
) {
    // The empty dismiss handler means tapping outside or pressing back does not close the dialog,
    // so the user must pick one of the two buttons.
    Dialog(
        onDismissRequest = {
        },
    ) {
        // Keeps the screen density but fixes fontScale at 1, so the dialog text does not grow with
        // the system font size.
        CompositionLocalProvider(
            LocalDensity provides Density(
                LocalDensity.current.density,
                fontScale = 1f
            )
        ) {
            // 整体背景框
            Surface(
                shape = RoundedCornerShape(15.dp)
            ) {
                Column(
                    Modifier.padding(horizontal = 30.dp, vertical = 30.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(text = desc)
                    Row(
                        Modifier.padding(top = 35.dp),
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        // Both buttons take weight 1f, so they split the row width equally.
                        DebounceButton(
                            onClick = {
                                showDialogFirst.value = false
                                cancelAction()
                            },
                            Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(containerColor = blueUnAble),
                        ) {
                            Text(text = cancel)
                        }
                        // The 10dp start padding sets the gap between the two buttons; the
                        // disabled colors match the enabled container color.
                        DebounceButton(
                            onClick = {
                                showDialogFirst.value = false
                                requestAction()
                            },
                            Modifier
                                .padding(start = 10.dp)
                                .weight(1f),
                            colors = ButtonColors(
                                containerColor = purple40,
                                contentColor = Color.Black,
                                disabledContainerColor = purple40,
                                disabledContentColor = purple40
                            )
                        ) {
                            Text(text = agree)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview draws only the app theme with no content inside.
 */
@Preview
@Composable
private fun DialogFirstRequestPre() {
    XkAppTheme {
    }
}
