/*
 * Wraps the download-and-install steps for an app update package. downLoadFile hands a URL to the
 * network helper and returns its status code together with the file. updateNotificationProgress
 * turns each status code into one notification. The install methods and appIsDownLoadOver look up
 * the local copy of a URL through UrlFileUtil, so all three use whatever file that helper maps the
 * URL to.
 */
package com.valrovex.downappmodule

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.valrovex.basemodule.R
import com.valrovex.basemodule.encryption.Md5Util
import com.valrovex.basemodule.network.FileNetWorkUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.NotificationUtil
import com.valrovex.basemodule.util.UrlFileUtil
import com.valrovex.downappmodule.util.InstallAppUtil

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject

class DownLoadVersionRepository @Inject constructor(
    private val fileNetWorkUtil: FileNetWorkUtil,
    private val notificationUtil: NotificationUtil,
    @ApplicationContext val context: Context,
    private val downUtil: UrlFileUtil
) {

    /**
     * Both the progress callback and the returned pair come straight from
     * FileNetWorkUtil.getDownRequest; the view model treats a first value of 100 as a finished
     * download.
     */
    suspend fun downLoadFile(url: String,downCallBack: (Int)->Unit): Pair<Int, File?> {
        return fileNetWorkUtil.getDownRequest(url,downCallBack)
    }

    fun updateNotificationProgress(progress: Int,downLoadUrl:String) {
        // Any code other than -100, -1 and 100 counts as progress; for example, 42 shows "下载中 ...
        // ...42% " with process 42.
        when (progress) {
            -100 -> {
                val notificationManager = notificationUtil.getNotificationManager()
                // The id 532 cancelled here is also passed to every sendNotification call below.
                notificationManager?.cancel(532)
            }
            -1 -> {
                notificationUtil.sendNotification(
                    NotificationUtil.BACKGROUND_SERVICE,
                    532,
                    context.getString(R.string.app_name),
                    "下载失败",
                    null
                )
            }
            100 -> {
                // The pending broadcast carries the local file path as "installPath"; that path is
                // null when getUrlFile finds no file for the URL.
                val intent = Intent("com.app.onclick")
                val urlFile = downUtil.getUrlFile(downLoadUrl)
                intent.putExtra("installPath", urlFile?.absolutePath)
                // FLAG_UPDATE_CURRENT lets a later call with request code 1 replace the extras of
                // an existing pending intent, so the newest path is sent; from Android 12 on, a
                // mutability flag is required.
                val pendingInTent = PendingIntent.getBroadcast(
                    context,
                    1,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                notificationUtil.sendNotification(
                    NotificationUtil.BACKGROUND_SERVICE,
                    532,
                    context.getString(R.string.app_name),
                    "下载完成",
                    pendingInTent,
                    process = 100
                )
            }
            else -> {
                notificationUtil.sendNotification(
                    NotificationUtil.BACKGROUND_SERVICE,
                    532,
                    context.getString(R.string.app_name),
                    "下载中 ... ...$progress% ",
                    null,
                    process = progress
                )
            }
        }
    }

    fun install(file: File){
        InstallAppUtil.install(file, context)
    }

    fun installAppFromUrl(downLoadUrl: String) {
        val urlFile = downUtil.getUrlFile(downLoadUrl)
        // When no local file is found, the install step is skipped and only a log line is written.
        if (urlFile != null) {
            InstallAppUtil.install(urlFile, context)
        }else{
            LogUtil.d("下载文件不存在")
        }
    }

    fun appIsDownLoadOver(url: String,md5:String): Boolean {
        val file = downUtil.getUrlFile(url)
        // A missing file gives false without hashing; otherwise the result is true only when the
        // MD5 equals md5 exactly.
        if (file==null) return false
        return Md5Util.MD5File(file).equals(md5)
    }

}
