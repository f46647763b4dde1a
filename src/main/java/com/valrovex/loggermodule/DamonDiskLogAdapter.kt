/*
 * Sends logger-library output to disk, either through a supplied format strategy or through a CSV
 * format built over DamonDiskLogStrategy. The second constructor starts a dedicated HandlerThread
 * and binds a DamonDiskLogStrategy.WriteHandler to its looper with the folder, size and count
 * limits.
 */
package com.valrovex.loggermodule

import android.os.HandlerThread
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.LogAdapter
import java.io.File

class DamonDiskLogAdapter : LogAdapter {

    /**
     * Set by exactly one constructor; every log call goes through it.
     */
    private val formatStrategy: FormatStrategy

    // 构造函数一：使用指定的 FormatStrategy
    constructor(formatStrategy: FormatStrategy) {
        this.formatStrategy = formatStrategy
    }

    // 构造函数二：使用默认的 FormatStrategy
    constructor(folder: File, maxFileSize: Int = 512000, maxFileCount: Int = 10) {
        // The thread must be started first, because a HandlerThread only gives out its looper once
        // it is running.
        val handlerThread = HandlerThread("AndroidFileLogger.$folder")
        handlerThread.start()

        val handler = DamonDiskLogStrategy.WriteHandler(
            handlerThread.looper,
            folder, maxFileSize, maxFileCount
        )

        this.formatStrategy = CsvFormatStrategy.newBuilder()
            .logStrategy(DamonDiskLogStrategy(handler))
            .build()
    }

    override fun isLoggable(priority: Int, tag: String?): Boolean {
        // Always true, so no priority or tag is filtered here.
        return true
    }

    override fun log(priority: Int, tag: String?, message: String) {
        // 直接委托给 FormatStrategy
        formatStrategy.log(priority, tag, message)
    }
}
