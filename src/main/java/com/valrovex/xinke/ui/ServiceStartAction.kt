/*
 * Starts the websocket service with startForegroundService only when the device is on API 26 or
 * later and the flag is true. In every other case, including a true flag on older devices, it uses
 * startService.
 */
package com.valrovex.xinke.ui

import android.content.Intent
import android.os.Build
import com.valrovex.xinke.MyWebsocketService

internal class ServiceStartAction(private val activity: MainActivity) :
    (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        val intent = Intent(activity, MyWebsocketService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && p1) {
            activity.startForegroundService(intent)
        } else {
            activity.startService(intent)
        }
    }
}
