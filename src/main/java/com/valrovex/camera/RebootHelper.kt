/*
 * Sends a reboot request over UDP to a local background service after a camera fault, and limits
 * how often it does so. remindAndRestart runs on its own coroutine scope. It stops at once if
 * CameraInstance reports USB I/O reset support. Otherwise it checks the stored count, shows a
 * toast, waits two seconds, saves the new count and time, and then calls reboot. The count and
 * last-request time in the "codec_preference" store are the only state kept between calls.
 */
package com.valrovex.camera

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * 重启帮助类
 * <p>
 * 摄像头自动重启框架
 * <p>
 * <li>这里默认是在启用的时候，通过重置 USB 进行重启，如果内核确定不支持，则走应用信号量重启。</li>
 * <li>应用信号量重启，走的源码系统后台服务。</li>
 * <li>应用信号量重启 24 小时内有次数限制，超出限制不在发给服务。</li>
 **/
object RebootHelper {

    /**
     * 24 小时内允许的最大重启次数
     */
    private const val MAX_COUNT_WITHIN_24_HOURS = 3

    /**
     * 上次重启时间戳的存储键
     */
    private const val PREFERENCE_PRE_REBOOT_TIMESTAMP_KEY = "PRE_REBOOT_TIMESTAMP"

    /**
     * 重启次数的存储键
     */
    private const val PREFERENCE_REBOOT_COUNT_KEY = "REBOOT_COUNT"

    /**
     * 重启次数清零的时间间隔（24 小时）
     */
    private const val RESET_INTERVAL = 86400000L

    /**
     * 当前上下文对象
     */
    val context: Context by lazy {
        // This is resolved on first access, so CameraInstance must already be able to supply a
        // context before the preferences or the toast are used.
        CameraInstance.getContext()
    }

    /**
     * 内置化共享偏好设置，用于记录相关信息
     */
    private const val SHARED_PREFERENCE_NAME = "codec_preference"
    internal val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE
        )
    }

    /**
     * 协程作用域，用于后台执行任务
     */
    private val restartScope by lazy { CoroutineScope(Dispatchers.Default + SupervisorJob()) }

    /**
     * 提醒并重启
     */
    fun remindAndRestart() {
        // 启动协程
        restartScope.launch {
            Log.i("ValrovexCodec", "remindAndRestart")

            // 支持 USB 热重置无需进行信号量重启
            if (CameraInstance.supportUsbCameraIOReset)
                return@launch

            // 启动协程并判断当前的时间，在 24 小时内只允许重启 3 次，超过 24 小时清空归零重新计算
            val willRebootCount = withContext(Dispatchers.IO) {
                val rebootCount: Int = preferences.getInt(PREFERENCE_REBOOT_COUNT_KEY, 0)
                val preRebootTimestamp: Long =
                    preferences.getLong(PREFERENCE_PRE_REBOOT_TIMESTAMP_KEY, 0)
                val timestamp: Long = System.currentTimeMillis()

                // 如果当前的时间戳在两次记录之间的时间间隔超过接收最大值，则应当对该值进行清零。
                // 并置于首次
                if (timestamp - preRebootTimestamp < RESET_INTERVAL) {
                    rebootCount + 1
                } else {
                    1
                }
            }

            // 如果当前重启次数大于最大限制次数，则应当停止操作
            if (willRebootCount > MAX_COUNT_WITHIN_24_HOURS)
                // A rejected request writes nothing, so the window keeps running from the last
                // accepted request.
                return@launch

            // UI 线程 提醒时间
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "摄像头出现异常，即将优化重启后再使用", Toast.LENGTH_LONG).show()
            }

            // 延迟 2 秒后重启
            delay(2000)

            // 记录重启次数与时间后重启
            withContext(Dispatchers.IO) {
                // commit is synchronous, so the new count and time are stored before the command
                // is sent. The saved time is taken after the two-second delay.
                preferences.edit()
                    .putInt(PREFERENCE_REBOOT_COUNT_KEY, willRebootCount)
                    .putLong(PREFERENCE_PRE_REBOOT_TIMESTAMP_KEY, System.currentTimeMillis())
                    .commit()
                reboot()
            }
        }
    }

    /**
     * 通过 UDP 向本机服务发送重启指令
     */
    suspend fun reboot() {
        withContext(Dispatchers.IO) {
            Log.i("ValrovexCodec", "reboot by camera io error")
            // Sends one plain-text datagram from any free local port to port 5500 on the loopback
            // address, and reads no reply.
            val udpSocket = DatagramSocket()
            val addr = InetAddress.getByName("127.0.0.1")
            val msg = """
            Action:AppNotify
            InterCmd:Reboot
        """.trimIndent()
            val data = msg.toByteArray()

            val packetPush = DatagramPacket(data, data.size, addr, 5500)
            udpSocket.send(packetPush)

            udpSocket.close()
        }
    }
}
