/*
 * Starts an app download. If haveNotification is set, it restarts the service, then marks the
 * state as downloading, runs downLoadApp and forwards its progress to the view model's
 * notification.
 */
package com.valrovex.downappmodule

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState

internal suspend fun downLoadVersionStart(
    context: Context,
    versionBeanState: MutableState<VersionStatus>,
    viewModel: DownLoadVersionViewModel,
    versionBean: VersionStatus,
    haveNotification: MutableState<Boolean>,
    intentService: MutableState<Intent>
) {
    if(haveNotification.value){
        //重新打开服务
        context.stopService(intentService.value)
        context.startService(intentService.value)
    }
    // Marks the download as running with progress seeded at 0.01, clearing any earlier completion
    // or failure.
    versionBeanState.value = versionBeanState.value.copy(
        isUpdate = true,
        updateProgress = 0.01f,
        updateAppFail = false
    )
    // Each progress value reported goes to updateNotificationProgress together with this version's
    // download URL.
    downLoadApp(viewModel, versionBean, versionBeanState) {
        viewModel.updateNotificationProgress(it,versionBean.downLoadUrl)
    }
}
