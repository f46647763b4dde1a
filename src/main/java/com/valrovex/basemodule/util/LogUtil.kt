/*
 * Sends debug and error logs to a RecordLogInterface that is looked up once through the ARouter
 * path when the object is first used. If the lookup or the cast throws, a fallback writes to
 * Logcat under the LogUtil tag instead.
 */
package com.valrovex.basemodule.util

import android.content.Context
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.loggermodule.RecordLogInterface

/**
 * 日志工具
 */
object LogUtil {

    val recordLog: RecordLogInterface = try {
        Log.d("logUtil", "logUtil开始初始化")
        ARouter.getInstance().build("/logger/init").navigation() as RecordLogInterface
    } catch (e: Exception) {
        e.printStackTrace()
        object : RecordLogInterface {

            // The fallback needs no setup, so its init does nothing.
            override fun init(context: Context) {}

            override fun d(string: String) {
                Log.d("LogUtil", string)
            }

            override fun e(string: String) {
                Log.e("LogUtil", string)
            }
        }
    }

    /**
     * debug 日志
     */
    fun d(mes: String) {
        recordLog.d(mes)
    }

    /**
     * error 日志
     */
    fun e(mes: String) {
        recordLog.e(mes)
    }

}
