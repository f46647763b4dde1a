/*
 * Receives the permission-result map and logs each entry whose value is false. Only when no
 * permission was denied does it start the websocket service, as a foreground service on API 26 and
 * above and as a plain started service below that.
 */
package com.valrovex.xinke.ui

import android.content.Intent
import android.os.Build
import com.valrovex.xinke.MyWebsocketService

internal class PermissionResultHandler(
    private val activity: MainActivity
) : (Map<String, Boolean>) -> Unit {

    override fun invoke(it: Map<String, Boolean>) {
        val ps = it.filter { !it.value }
        ps.forEach(PermissionLogger)
        if (ps.isEmpty()) {
            val intent = Intent(activity, MyWebsocketService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(intent)
            } else {
                activity.startService(intent)
            }
        }
    }
}
