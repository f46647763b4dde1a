package com.valrovex.deviceModule.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.valrovex.library_device.util.LbBleUart

/**
 * Talks to the wired crutch over the BLE UART (LbBleUart): one task at a time, each a connect,
 * one AT-style command and its "=0000" reply, then a disconnect. Results go to the listener set
 * last; an error is "silent" when Bluetooth itself is unavailable, so retrying cannot help.
 */
class YdkBleTool private constructor(private val context: Context) {

    enum class TaskType { TASK_SERVER_CONFIG, TASK_REBOOT }

    interface YdkBleListener {
        fun onSuccess(taskType: TaskType)
        fun onMessage(msg: String?)
        fun onCharacteristicChanged(data: ByteArray?)
        fun onError(errorInfo: String, isSilence: Boolean, taskType: TaskType)
    }

    private var listener: YdkBleListener? = null
    private var currentTask: TaskType? = null
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { finish("设备无响应", false) }

    fun setLsBleListener(listener: YdkBleListener) {
        this.listener = listener
    }

    /** Points the crutch at the given server; success once it acknowledges. */
    fun serverInfoConfig(mac: String?, imei: String?, url: String, port: String) {
        start(TaskType.TASK_SERVER_CONFIG, mac, "@+SERVER=$imei,$url,$port\r\n", "@+SERVER=0000")
    }

    /** Asks the crutch to restart, e.g. after binding, so it picks up its new account. */
    fun deviceReboot(mac: String?, imei: String?) {
        start(TaskType.TASK_REBOOT, mac, "@+REBOOT=$imei\r\n", "@+REBOOT=0000")
    }

    private fun start(task: TaskType, mac: String?, command: String, ack: String) {
        currentTask = task
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        if (mac.isNullOrBlank() || adapter == null || !adapter.isEnabled) {
            finish("蓝牙不可用", true)
            return
        }
        val uart = LbBleUart.getInstance(context)
        uart.setLbDevUartListener(object : LbBleUart.LbDevUartListener() {
            override fun onUartReady() {
                uart.sendInfo(command.toByteArray())
            }

            override fun onMessage(value: ByteArray) {
                listener?.onCharacteristicChanged(value)
                if (String(value, Charsets.UTF_8).trim().startsWith(ack)) {
                    handler.removeCallbacks(timeout)
                    uart.disconnect()
                    currentTask = null
                    listener?.onSuccess(task)
                }
            }

            override fun onLog(msg: String?) {
                listener?.onMessage(msg)
            }

            override fun onError(errorInfo: String?) {
                finish(errorInfo ?: "连接失败", false)
            }
        })
        handler.removeCallbacks(timeout)
        handler.postDelayed(timeout, TASK_TIMEOUT)
        if (!uart.connect(mac)) {
            finish("连接失败", false)
        }
    }

    private fun finish(error: String, isSilence: Boolean) {
        val task = currentTask ?: return
        currentTask = null
        handler.removeCallbacks(timeout)
        LbBleUart.getInstance(context).disconnect()
        listener?.onError(error, isSilence, task)
    }

    companion object {
        private const val TASK_TIMEOUT = 15_000L

        @SuppressLint("StaticFieldLeak")
        private var instance: YdkBleTool? = null

        fun getInstance(context: Context): YdkBleTool =
            instance ?: YdkBleTool(context.applicationContext).also { instance = it }
    }
}
