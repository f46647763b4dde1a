package com.valrovex.xinke.ui

import android.os.Build

internal class PermissionResultHandler(
    private val activity: MainActivity
) : (Map<String, Boolean>) -> Unit {

    /**
     * it maps each permission name to its grant result. The service starts only when nothing was
     * denied, as a foreground service on API 26+.
     */
    override fun invoke(it: Map<String, Boolean>) {
        val ps = it.filter { !it.value }
        ps.forEach(PermissionLogger)
        if (ps.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(activity.intent)
            } else {
                activity.startService(activity.intent)
            }
        }
    }
}
