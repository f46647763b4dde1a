/*
 * Wraps the system notification service to create channels and post, update or cancel
 * notifications from the application context, as a Hilt singleton. The manager it posts through is
 * fetched lazily inside createNotificationChannel, and only on API 26 and above. Until that has
 * run, sendNotification can still build and return a Notification, but its notify step and
 * cancelShow do nothing. sendNotification checks whether notifications are enabled before it
 * builds the final object, so with notifications off it neither posts nor returns anything.
 */
package com.valrovex.basemodule.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.valrovex.basemodule.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationUtil @Inject constructor(
    @ApplicationContext private val mContext: Context
) {

    /**
     * Stays null until createNotificationChannel runs on Android O or later; every use goes
     * through a safe call, so posting and cancelling are silently skipped while it is null.
     */
    private var notificationManager: NotificationManager? = null

    fun getNotificationManager() = notificationManager

    /**
     * Either posts the notification under notificationId on channelID, or hands it back unposted
     * when isReturn is true, for example for a foreground service to use. The result is null
     * whenever it posts, and also when notifications are disabled.
     */
    fun sendNotification(
        channelID: String,
        notificationId: Int,
        title: String?,
        content: String?,
        pendingIntent: PendingIntent?,
        isForeground: Boolean = false,
        process: Int = -1,
        isReturn: Boolean = false
    ): Notification? {
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(mContext, channelID)
            .setContentTitle(title)
            .setContentText(content)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.mipmap.img_xk_app_launch)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    mContext.resources,
                    R.mipmap.img_xk_app_launch
                )
            )
        // The default of -1 means no progress bar; values from 0 to 100 show a determinate bar
        // against a fixed maximum of 100, so process 40 draws 40 percent.
        if (process >= 0) {
            builder.setProgress(100, process, false)
        }
        // Foreground notifications override the earlier auto-cancel, stay ongoing and alert only
        // on the first post, so repeated progress updates under the same id stay silent.
        if (isForeground) {
            builder
                .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                .setAutoCancel(false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
        }
        if (haveNotificationPermission()) {
            // Returns before notify, so the caller owns posting, for example through
            // startForeground.
            if (isReturn) {
                return builder.build()
            }
            LogUtil.d("更新下载通知${notificationId}  ${process}  ")
            notificationManager?.notify(notificationId, builder.build())
        }
        return null
    }

    /**
     * Does nothing if no channel has been created yet through this instance.
     */
    fun cancelShow(id: Int) {
        notificationManager?.cancel(id)
    }

    /**
     * Below API 26 the whole body is skipped, so there the manager field also stays null.
     */
    fun createNotificationChannel(
        channelId: String?, channelName: String?, importance: Int, desc: String = "",
        vibration: Boolean = false, soundUri: Uri? = null
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, channelName, importance)
            channel.description = desc
            channel.enableVibration(vibration)
            // Pattern in milliseconds: no initial delay, vibrate 500, pause 250, vibrate 500.
            if (vibration) channel.vibrationPattern =
                longArrayOf(
                    0,
                    500,
                    250,
                    500
                )
            if (soundUri != null) {
                channel.setSound(
                    soundUri,
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )
            }
            // The manager is fetched on the first channel creation and reused for later calls.
            if (notificationManager == null) {
                notificationManager =
                    mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            notificationManager?.createNotificationChannel(
                channel
            )
        }
    }


    /**
     * Reflects whether the user has notifications enabled for the app; sendNotification neither
     * posts nor returns a notification when this is false.
     */
    fun haveNotificationPermission() = NotificationManagerCompat.from(mContext).areNotificationsEnabled()

    /**
     * Channel id strings that callers pass as channelId and channelID.
     */
    companion object {
        val BACKGROUND_SERVICE = "BACKGROUND_SERVICE"
        val DESKTOP_NUMBER = "DESKTOP_NUMBER"
        val WEBSOCKET_CONNECT = "webSocketConnect_2"
        //告警通知
        val NOTIFICAITON_XINKEALARM = "XinkeAlarm"
        //聊天通知
        val NOTIFICAITON_XINKECHATMES = "XinkeChatMes"
        //设备通知
        val NOTIFICAITON_XINKEXINKEDEVICE = "XinkeDevice"
        //账户通知
        val NOTIFICAITON_XINKEACCOUNTMES = "XinkeAccountMes"
    }
}
