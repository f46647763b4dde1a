/*
 * Sets up logging in init by registering a disk adapter and a pretty-printing console adapter with
 * the global Logger. After that, e and d go to Logger and so reach both adapters.
 */
package com.valrovex.loggermodule

import android.content.Context
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import java.io.File

class RecordLogImp : RecordLogInterface {

    override fun init(context: Context?) {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .tag("xkapp")           // (可选) 全局的标签
            .showThreadInfo(true)  // (可选) 是否显示线程信息
            .methodCount(3)         // (可选) 显示多少方法行
            .methodOffset(2)        // (可选) 隐藏内部方法调用到偏移量
            .build()

        // Files are capped at 50 * 1024 * 1024 = 52,428,800 bytes, with up to 11 files. A null
        // context or external directory throws a NullPointerException here.
        val dlf = DamonDiskLogAdapter(
            File(context?.getExternalFilesDir("log")!!.absolutePath),
            50 * 1024 * 1024, 11
        )

        // Adapters accumulate, so calling init twice registers each one twice.
        Logger.addLogAdapter(dlf)
        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
    }


    override fun e(string: String) {
        Logger.e(string)
    }

    override fun d(string: String) {
        Logger.d(string)

    }
}
