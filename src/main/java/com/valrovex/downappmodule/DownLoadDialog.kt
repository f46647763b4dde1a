/*
 * Shows the app-update dialog and runs the APK download behind it. The stateful DownLoadVersion
 * keeps a mutable copy of the VersionStatus and first asks the view model whether the file is
 * already downloaded. It then gives the stateless DownLoadVersion callbacks for install, cancel
 * and update. Starting an update launches downLoadApp on the IO dispatcher, which writes progress
 * back into that state and, when notification permission is held, to the notification.
 * DownloadService is started only once that permission is held, and retryTime is module-level, so
 * every download in the process shares it.
 */
package com.valrovex.downappmodule

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.downappmodule.service.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

//下载失败重试次数为3
var retryTime = 0


@Composable
fun DownLoadVersion(
    versionBean: VersionStatus,
    nextAction: () -> Unit,
    model: DownLoadVersionViewModel = hiltViewModel(),
) {
    // Local copy of the incoming bean; progress, completion and failure replace it via copy() so
    // the dialog recomposes, while versionBean keeps supplying the URL and MD5.
    val versionBeanState = remember {
        mutableStateOf(
            versionBean
        )
    }

    // Owns the download coroutine; cancelUpdateAction cancels this scope, which stops a download
    // in progress.
    val scope = rememberCoroutineScope()

    // Runs once on entering composition: if the file for this URL and MD5 is reported as
    // downloaded, the dialog jumps straight to the finished state at 1F.
    LaunchedEffect(key1 = Unit) {
        val isDown =
            model.appIsDownLoadOver(
                versionBean.downLoadUrl,
                versionBean.fileMd5
            )
        if (isDown) {
            versionBeanState.value = versionBeanState.value.copy(
                isUpdate = true,
                updateProgress = 1F,
                updateAppFail = false
            )
        }
    }

    // Starts true below API 33, where POST_NOTIFICATIONS needs no runtime grant; on 33 and above
    // it stays false until the permission callback reports a grant.
    val notifyPermission = remember {
        mutableStateOf(
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        )
    }

    val context = LocalContext.current

    //后台服务
    val intentService = remember {
        mutableStateOf(
            Intent(context, DownloadService::class.java)
        )
    }

    // Stops the service whenever the dialog leaves composition, whichever button led there.
    DisposableEffect(key1 = Unit) {
        onDispose {
            context.stopService(intentService.value)
        }
    }

    val isStartPermission = remember {
        mutableStateOf(false)
    }

    // Lets a permission granted after the download began still start the service.
    val downloadStarted = remember {
        mutableStateOf(false)
    }

    // Install and cancel both pass -100 for this URL to updateNotificationProgress before acting.
    DownLoadVersion(
        versionBean = versionBeanState.value,
        nextAction = nextAction, install = {
            model.updateNotificationProgress(-100, versionBean.downLoadUrl)
            model.installApp(versionBean.downLoadUrl)
        }, cancelUpdateAction = {
            scope.cancel()
            model.updateNotificationProgress(-100, versionBean.downLoadUrl)
            nextAction()
        }, updateAppAction = {
            //请求通知权限
            isStartPermission.value = true
            downloadStarted.value = true
            scope.launch(Dispatchers.IO) {

                // Without permission the download still runs, just without the service.
                if (notifyPermission.value) {
                    context.startService(intentService.value)
                }
                downLoadApp(model, versionBean, versionBeanState) {
                    // notifyPermission is read on every progress tick, so a mid-download grant
                    // routes later ticks to the notification.
                    if (notifyPermission.value)
                        model.updateNotificationProgress(it, versionBean.downLoadUrl)
                }

            }
        })

    //没有通知权限时请求通知权限
    if (!notifyPermission.value)
        // Composed only while permission is missing; isStartPermission, set by the update button,
        // is passed to it.
        XkRequestPermission(isStartPermission, listOf(Manifest.permission.POST_NOTIFICATIONS),
            "app需要请求通知权限，以便提醒您下载进度", "请到系统设置中设置通知权限", havePermission = {
                notifyPermission.value = it
                if (it && downloadStarted.value) {
                    // The download is already running when the grant arrives, so the service
                    // starts here instead of in updateAppAction.
                    context.startService(intentService.value)
                }
            })
}


/**
 * Runs one attempt via downApp and maps its result onto the state: 100 marks success, -3 leaves
 * the state untouched, -2 may retry, and any other code marks failure and reports -1 through
 * updateProgress.
 */
internal suspend fun downLoadApp(
    viewModel: DownLoadVersionViewModel,
    versionBean: VersionStatus,
    versionBeanState: MutableState<VersionStatus>,
    updateProgress: (Int) -> Unit,
) {
    val code = viewModel.downApp(
        versionBean.downLoadUrl, versionBean.fileMd5
    ) {
        // Progress arrives as a percentage: 45 becomes updateProgress 0.45f.
        versionBeanState.value = versionBeanState.value.copy(
            isUpdate = true,
            updateProgress = (it / 100f),
            updateAppFail = false
        )
        LogUtil.d("当前进度$it")
        updateProgress(it)
    }

    // A result of -2 reruns the download recursively while the shared counter is below 3, so there
    // are at most three extra attempts; the counter is reset once a final result is reached.
    if (code == -2 && retryTime < 3) {
        // Trace: four -2 results raise retryTime 0→1→2→3; the fourth call sees 3, falls through,
        // resets it and shows failure, so four attempts in total.
        retryTime++
        downLoadApp(viewModel, versionBean, versionBeanState) {
            updateProgress(it)
        }
        // The nested call has already set the final state, so this level must not apply its own
        // -2.
        return
    }

    // Gives the next download a full set of retries.
    retryTime = 0
    if (code == 100)
        versionBeanState.value = versionBeanState.value.copy(
            isUpdate = true,
            updateProgress = 1f,
            updateAppFail = false
        )
    else if (code != -3) {
        retryTime = 0
        versionBeanState.value = versionBeanState.value.copy(
            isUpdate = true,
            updateAppFail = true
        )
        updateProgress(-1)
    }
}


@Composable
fun DownLoadVersion(
    versionBean: VersionStatus,
    nextAction: () -> Unit,
    install: () -> Unit,
    cancelUpdateAction: () -> Unit,
    updateAppAction: () -> Unit,
) {
    // With an empty dismiss handler, back presses and outside taps do not close the dialog; only
    // the content callbacks leave it.
    Dialog(onDismissRequest = { }) {
        // Keeps the density but forces fontScale to 1, so the system font-size setting does not
        // resize the dialog.
        CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, 1f)) {
            // Arguments are positional: install, update, cancel, next must stay in this order.
            DownLoadVersionDialogContent(
                versionBean,
                install,
                updateAppAction,
                cancelUpdateAction,
                nextAction
            )
        }
    }
}


/**
 * Each preview renders one state in the app theme: default, forced update, 45% progress, failure
 * and complete.
 */
@Preview
@Composable
fun DownLoadVersionPre1() {
    XkAppTheme {
        DownLoadVersionPreview5()
    }
}

@Preview
@Composable
fun DownLoadVersionPre2() {
    XkAppTheme {
        DownLoadVersionPreview6()
    }
}

@Preview
@Composable
fun DownLoadVersionPre3() {
    XkAppTheme {
        DownLoadVersionPreview7()
    }
}

@Preview
@Composable
fun DownLoadVersionPre4() {
    XkAppTheme {
        DownLoadVersionPreview8()
    }
}

@Preview
@Composable
fun DownLoadVersionPre5() {
    XkAppTheme {
        DownLoadVersionPreview9()
    }
}

@Composable
private fun DownLoadVersionPreview5() {
    DownLoadVersionDialogContent(VersionStatus(versionMes = "1. 修复已知问题", newVersion = "V2.0.0"), {}, {}, {}, {})
}

@Composable
private fun DownLoadVersionPreview6() {
    DownLoadVersionDialogContent(VersionStatus(versionMes = "1. 修复已知问题", newVersion = "V2.0.0", isForceUpdate = true), {}, {}, {}, {})
}

@Composable
private fun DownLoadVersionPreview7() {
    // isUpdate with 0.45f shows the in-progress bar without any download.
    DownLoadVersionDialogContent(VersionStatus(newVersion = "V2.0.0", isUpdate = true, updateProgress = 0.45f), {}, {}, {}, {})
}

@Composable
private fun DownLoadVersionPreview8() {
    DownLoadVersionDialogContent(VersionStatus(newVersion = "V2.0.0", isUpdate = true, updateAppFail = true), {}, {}, {}, {})
}

@Composable
private fun DownLoadVersionPreview9() {
    DownLoadVersionDialogContent(VersionStatus(newVersion = "V2.0.0", isUpdate = true, updateProgress = 1f), {}, {}, {}, {})
}
