package com.valrovex.deviceupdate.service

import android.app.Activity
import com.valrovex.deviceupdate.activity.NotificationActivity
import no.nordicsemi.android.dfu.DfuBaseService

/**
 * The Nordic DFU service that DeviceDfuWorker starts; its notification opens NotificationActivity.
 */
class DfuService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity> = NotificationActivity::class.java
}
