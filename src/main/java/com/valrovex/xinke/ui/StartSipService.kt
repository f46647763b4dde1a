/*
 * Starts the websocket service, as a foreground service when the notification check returns 1, and
 * sets showRequest from the same check.
 */
package com.valrovex.xinke.ui

import android.content.Intent
import android.os.Build
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.xinke.MyWebsocketService

internal suspend fun MainActivity.startSipService(showRequest: MutableState<Boolean>) {
    val checked = notificationUtil.checkNotifySetting(this)
    val intent = Intent(this, MyWebsocketService::class.java)
    if (checked == 1) {
        LogUtil.d("sipService  启动服务")
        // startForegroundService is only available from API 26 (O), so older devices use
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    } else {
        // Any result other than 1 still starts the service, but as a plain start.
        startService(intent)
    }
    // True only when the check returns -1; any other result, including 1, clears it.
    showRequest.value = (checked == -1)
}
