/*
 * Appends device log text to a file chosen by the caller and keeps that file near a size cap.
 * appendLogToFile first echoes the text to LogUtil with a time stamp and thread name.
 * ensureFileReady then creates the file, or recreates it empty once it is too large, and the raw
 * text is appended with CRLF. The size check runs before the write, so the file can pass the cap
 * by one entry. getDeviceLogDes builds a header line from an event, a MAC string and the current
 * time.
 */
package com.valrovex.mymodule.utils

import android.content.Context
import android.text.TextUtils
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.basemodule.util.LogUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UploadDeviceLogUtil @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, stored as a Long.
     */
    private val MAX_FILE_SIZE_BYTES = 10L * 1024 * 1024 // 10 MB

    private fun getSingleFileSize(file: File): Long {
        // A directory counts as size 0, so it is never deleted for size.
        if (file.isDirectory) {
            return 0
        }
        return file.length()
    }

    // 新建文件
    private fun createFile(file: File) {
        try {
            file.createNewFile()
            LogUtil.d("新文件创建成功")
        } catch (e: IOException) {
            // A failure is only logged. The caller still goes on to open the file for writing.
            LogUtil.e("创建文件失败: ${e.message}")
        }
    }

    // 确保文件存在且小于等于 10M
    private fun ensureFileReady(file: File) {
        when {
            // 文件不存在，创建文件
            !file.exists() -> {
                LogUtil.d("文件不存在，新建")
                createFile(file)
            }
            // 文件存在但大小大于 10M，删除并创建新文件
            getSingleFileSize(file) > MAX_FILE_SIZE_BYTES -> {
                LogUtil.d("文件存在且大于 $MAX_FILE_SIZE_BYTES 字节，删除")
                file.delete()
                createFile(file)
            }
        }
    }

    // 添加时间戳到日志内容
    private fun appendTime(mes: String?): String {
        // A null or empty message echoes an empty string. The file write still happens.
        if (TextUtils.isEmpty(mes)) return ""
        val sb = StringBuilder()
        // The time is in whole seconds.
        val timeCode = System.currentTimeMillis() / 1000
        sb.append(DayUtil.timeStamp2DateWithOut("$timeCode", null))
        sb.append("--当前线程:")
        sb.append(Thread.currentThread().name)
        sb.append(" ... .....日志：")
        sb.append(mes)
        sb.append("\n")
        return sb.toString()
    }

    fun appendLogToFile(file: File, log: String?) {
        LogUtil.d(appendTime(log)) // 同时输出到 logcat
        ensureFileReady(file)

        BufferedWriter(FileWriter(file, true)).use { writer -> // true 表示追加模式
            writer.write(log + "\r\n")
            writer.flush() // 确保数据写入文件
        }
    }

    fun getDeviceLogDes(event: String, mac: String): String {
        val formattedTime = DayUtil.timeStamp2Date(System.currentTimeMillis() / 1000, "HH:mm:ss")
        return "=============$event:$mac |$formattedTime=============\n"
    }

}
