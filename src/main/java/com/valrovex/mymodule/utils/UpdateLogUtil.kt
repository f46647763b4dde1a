/*
 * Keeps one append-only update log per month in the log folder under the app's external files
 * directory. createLogFile must run before writeLog, because writeLog only writes to disk once the
 * file exists. On its first call, createLogFile picks the month's name, creates the folder and
 * removes older update_ files. writeLog always echoes the message to logcat. All exceptions in
 * both methods are swallowed.
 */
package com.valrovex.mymodule.utils

import android.content.Context
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateLogUtil @Inject constructor(
    @ApplicationContext private val context: Context
){
    var logFile: File? = null

    fun createLogFile() {
        try {
            // The path is fixed on the first call. Later calls keep the same file, even after the
            // month changes.
            if (logFile == null) {
                val dateFormat = SimpleDateFormat("yyyyMM")
                logFile = File(
                    (context.getExternalFilesDir("")?.absolutePath ?: "") + "/log/update_"+dateFormat.format(Date())
                )
                if (logFile?.parentFile?.exists() == false) {
                    // If the folder cannot be made, logFile stays set but no file is created, so
                    // writeLog skips every disk write.
                    if (logFile?.parentFile?.mkdirs() == false) {
                        return
                    }
                }
                val fileList: Array<File>? =
                    File((context.getExternalFilesDir("")?.absolutePath ?: "") + "/log/").listFiles {
                            _, name -> name.startsWith("update_")
                    }
                fileList?.let {
                    // Sorts the array in place, newest first.
                    if (it.size > 1) it.sortByDescending { it.lastModified() }
                    // Only the most recently modified existing file is kept. For example, three
                    // files leave one. The current month's file is created after this, so up to
                    // two files can remain.
                    if (it.size > 1) it.drop(1).forEach {
                            file -> file.delete()
                    }
                }
                logFile?.createNewFile()
            }
        } catch (e: Exception) {}
    }

    fun writeLog(msg: String) {
        try {
            Log.d("LogUtil", msg)
            if (logFile != null && logFile?.exists() == true) {
                // Each entry is written as a month-day time stamp, a space, the message and CRLF.
                logFile?.appendBytes(("${SimpleDateFormat("MM-dd HH:mm:ss").format(Date())} ").toByteArray())
                logFile?.appendBytes("$msg\r\n".toByteArray())
            }
        } catch (e: Exception) {
        }
    }
}
