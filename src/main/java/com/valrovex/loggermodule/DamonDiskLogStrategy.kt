package com.valrovex.loggermodule

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.orhanobut.logger.LogStrategy
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * Hands each formatted line to the write handler, so the disk is written on its thread.
 */
class DamonDiskLogStrategy(private val handler: Handler) : LogStrategy {

    override fun log(priority: Int, tag: String?, message: String) {
        handler.sendMessage(handler.obtainMessage(priority, message))
    }

    /**
     * Appends to the newest of folder's log_0.csv, log_1.csv ... A file that has reached
     * maxFileSize bytes starts the next one, and the oldest go once there are more than
     * maxFileCount.
     */
    class WriteHandler(
        looper: Looper,
        private val folder: File,
        private val maxFileSize: Int,
        private val maxFileCount: Int
    ) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            val content = msg.obj as String
            try {
                folder.mkdirs()
                val newest = logFiles().lastOrNull()
                val file = if (newest != null && newest.length() < maxFileSize) newest
                else File(folder, "log_${(newest?.let { index(it) } ?: -1) + 1}.csv")
                FileWriter(file, true).use { it.append(content) }
                logFiles().dropLast(maxFileCount).forEach { it.delete() }
            } catch (e: IOException) {
                // A line that can't be written is dropped; the next one tries again.
            }
        }

        private fun index(file: File) =
            file.name.removePrefix("log_").removeSuffix(".csv").toIntOrNull() ?: -1

        private fun logFiles() =
            (folder.listFiles() ?: emptyArray()).filter { index(it) >= 0 }.sortedBy { index(it) }
    }
}
