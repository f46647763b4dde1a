/*
 * Keeps an APK download running as a foreground service whose ongoing notification, id
 * DOWNLOAD_APP, is also the download notification, and installs the file when a matching broadcast
 * arrives. onStartCommand registers receiverOnclick for the ONCLICK action, then posts the
 * notification at 0% and promotes the service with it. onDestroy undoes both steps in reverse.
 */
package com.valrovex.downappmodule.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import androidx.core.content.ContextCompat

import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.NotificationUtil

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import javax.inject.Inject

import com.valrovex.downappmodule.util.InstallAppUtil

/** @Description 下载 apk 通知前台服务，前台服务通知绑定到下载通知上 */
@AndroidEntryPoint
class DownloadService @Inject constructor() : Hilt_DownloadService() {

    companion object {
        /**
         * The same id is used for the notification and for startForeground, so the cancel in
         * onDestroy removes the notification the service was promoted with.
         */
        const val DOWNLOAD_APP = 532
        const val ONCLICK = "com.app.onclick"
    }

    @Inject
    lateinit var notificationUtil: NotificationUtil

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ONCLICK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the platform overload takes the export flag directly. Below that,
            // ContextCompat applies RECEIVER_NOT_EXPORTED, so only this app can deliver ONCLICK.
            registerReceiver(receiverOnclick, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, receiverOnclick, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val notification = notificationUtil.sendNotification(
                NotificationUtil.BACKGROUND_SERVICE,
                DOWNLOAD_APP,
                getString(R.string.app_name),
                "下载中 ... ...0% ",
                null,
                true,
                0,
                true,
            )
            // The typed overload, available from API 29, declares the data sync foreground type. A
            // null notification skips promotion entirely.
            if (notification != null) startForeground(DOWNLOAD_APP, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            val notification = notificationUtil.sendNotification(
                NotificationUtil.BACKGROUND_SERVICE,
                DOWNLOAD_APP,
                getString(R.string.app_name),
                "下载中 ... ...0% ",
                null,
                true,
                0,
                true,
            )
            if (notification != null) startForeground(DOWNLOAD_APP, notification)
        }
        LogUtil.d("进入下载更新")
        // Passes through the base Service start mode rather than choosing one.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        notificationUtil.getNotificationManager()?.cancel(DOWNLOAD_APP)
        unregisterReceiver(receiverOnclick)
    }

    var receiverOnclick: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Acts only on ONCLICK with a non-empty installPath extra. Other actions and missing
            // or empty paths are ignored.
            if (intent?.action == ONCLICK) {
                val path = intent.getStringExtra("installPath")
                if (!path.isNullOrEmpty()) {
                    InstallAppUtil.install(File(path), context)
                }
            }
        }
    }
}
