/*
 * Wraps one LbBleUart instance as a singleton, tracks the link in connectState, and runs a
 * background coroutine that takes queued messages from BleMsgDispatch and writes them to the UART.
 * initialize must run first: it stores the context and installs UART callbacks that update
 * connectState and forward events to the BleListener. connect sets the request and response heads,
 * starts the send loop, then asks the UART to connect. The loop polls until a callback sets state
 * 1 or 2, sends messages while it stays there, and calls BleMsgDispatch.stop when it leaves.
 * connectState is read and written from UART callbacks and from IO coroutines.
 */
package com.valrovex.library_device.lb_ble

import android.content.Context
import android.util.Log
import com.valrovex.lbdevtool.util.BleMsg.BleMsgDispatch
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.util.LbBleUart
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LbUpBleUart {
    private const val CODE_RES: Byte = 0

    /**
     * isConnected counts 1 and 2 as connected, and waitForDevConnectedResult treats 3 as a failed
     * connection.
     */
    var connectState = 0

    //0 未连接
    //1 已连接
    //2 通道就绪
    //3 断开
    private var cleanSendMsgJob: Job? = null
    private var mContext: Context? = null
    private var mLogListener: BleLogListener? = null
    private var currentMsgHead: MsgBean? = null
    private var sendMsgJob: Job? = null

    private var lbUartTool: LbBleUart? = null

    fun getDeviceMac(): String? {
        return lbUartTool?.mBluetoothDeviceAddress
    }

    fun getBleChipType(): LbBleUart.BleChipManufacturer {
        // Returns a new BleChipUnknown when initialize has not yet created the UART tool.
        return lbUartTool?.mBleChipType ?: LbBleUart.BleChipUnknown()
    }

    /**
     * 初始化
     * @param context 上下文
     * @param bleListener 监听器
     * @param bleLogListener 日志监听器
     * @param mtu 申请的mtu
     */
    fun initialize(
        context: Context,
        bleListener: BleListener? = null,
        bleLogListener: BleLogListener? = null,
        mtu: Int? = null
    ) {
        connectState = 0
        BleMsgDispatch.initListener(bleListener)
        mLogListener = bleLogListener
        mContext = context
        lbUartTool = LbBleUart.getInstance(context)
        if (mtu != null) {
            lbUartTool?.setDefaultMtuSize(mtu)
        }
        lbUartTool?.setLbDevUartListener(object : LbBleUart.LbDevUartListener() {
            override fun onMessage(value: ByteArray) {
                // Drops incoming bytes unless the state is 1 or 2, so data that arrives after
                // onError or stop is never dispatched.
                if (!isConnected()) return
                BleMsgDispatch.handleResponse(value)
            }

            override fun onLog(msg: String?) {
                mLogListener?.onLog(msg)
            }

            override fun onError(errorInfo: String?) {
                // onDisconnected fires only on the first error after leaving state 3, so repeated
                // errors do not notify again.
                if (connectState != 3) {
                    bleListener?.onDisconnected()
                }
                connectState = 3
                // Stops the send loop and empties the queue so pending messages are not sent after
                // the error.
                sendMsgJob?.cancel()
                BleMsgDispatch.cleanMsgQueue()
                mLogListener?.onError(errorInfo)
            }

            override fun onConnected() {
                connectState = 1
                bleListener?.connected()
            }

            override fun onMtuChanged(mtu: Int) {
               BleMsgDispatch.changePacketSize(mtu)
            }

            override fun onUartReady() {
                connectState = 2
                bleListener?.onUartReady()
            }

            override fun onGetBleChip() {
                bleListener?.onGetBleChip()
            }
        })
    }

    /**
     * 连接
     * @param macAddress mac地址
     * @param devType 设备类型
     * @param deviceIterationNumber 设备迭代号
     */
    fun connect(macAddress: String, devType: Int , deviceIterationNumber: String): Boolean {
        return connect(macAddress , LbDeviceProperty.getTypeDesc(devType) + deviceIterationNumber)
    }
    /**
     * 连接
     * @param macAddress mac地址
     * @param lbBleHead 设备ble头
     */
    fun connect(macAddress: String, lbBleHead: String):Boolean {
        // Returns false until initialize has stored a context.
        if (mContext == null)
            return false
        // A live link to the same MAC is reused, while a different MAC falls through and redoes
        // the whole setup.
        if (isConnected() && currentMsgHead?.mac == macAddress) {
            return true
        }
        BleMsgDispatch.cleanMsgQueue()
        currentMsgHead = MsgBean(lbBleHead, macAddress)
        // For example, MsgBean("X", mac) gives the request head "#+X=" and the response head
        // "@+X=".
        BleMsgDispatch.initMsgHead(currentMsgHead?.reqMsgHead ?: "", currentMsgHead?.resMsgHead ?: "")
        // The send loop is started before the UART connect call, and it polls until onConnected or
        // onUartReady changes the state.
        sendProcessStart()
        BleMsgDispatch.startCleanMsgTask()
        // Cleared to 0 before the UART call, and onConnected later sets it to 1.
        connectState = 0
        return lbUartTool?.connect(macAddress) ?: false
    }

    /**
     * 组包并发送消息
     */
    fun sendMsg(data: ByteArray, sendMsgType: Byte, listener: BleSendListener?) {
        // Each call launches its own IO coroutine, so packet assembly does not block the caller.
        MainScope().launch(Dispatchers.IO) {
            BleMsgDispatch.assemblePkg(data, sendMsgType, listener)
        }

    }

    /**
     * Writes the bytes straight to the UART without the message head or the dispatch queue.
     */
    fun sendOriginalMsg(data: ByteArray) {
        MainScope().launch(Dispatchers.IO) {
            lbUartTool?.commitInfo(data)
        }
    }

    private fun sendProcessStart() {
        // The previous loop is cancelled so only one coroutine drains the queue.
        sendMsgJob?.cancel()
        sendMsgJob = MainScope().launch(Dispatchers.IO) {
            //等待设备连接
            do {
                delay(10)
            } while (!isConnected())
            if (!isConnected()) {
                //连接被断开
                BleMsgDispatch.stop()
                return@launch
            }
            delay(1)
            while (true) {
                val msg = BleMsgDispatch.getMessage()
                if (msg != null) {
                    if (!msg.isOriginal) {
                        // A framed message is the request head, then to2String of the payload,
                        // then ";". For head "X" it begins with "#+X=".
                        val sendStr = currentMsgHead?.reqMsgHead + to2String(msg.data) + ";"
                        val result = lbUartTool?.commitInfo(sendStr.toByteArray())
                        Log.e("BleMsgHandle", "commitInfo:$result | $sendStr")
                        mLogListener?.onLog("commitInfo:$result | $sendStr")
                    } else {
                        //原始数据
                        val result = lbUartTool?.commitInfo(msg.data)
                        // The raw bytes are decoded as UTF-8 only for logging.
                        val sendStr = String(msg.data, Charsets.UTF_8)
                        Log.e("BleMsgHandle", "commitInfo1:$result | $sendStr")
                        mLogListener?.onLog("commitInfo1:$result | $sendStr")
                    }
                }
                // The loop ends once the state leaves 1 and 2, then falls through to
                // BleMsgDispatch.stop.
                if (!isConnected()) {
                    //连接被断开
                    break
                }
                // A 1 ms suspend between polls keeps the loop from spinning.
                delay(1)
            }
            BleMsgDispatch.stop()
        }

    }

    internal fun isConnected(): Boolean {
        //0 未连接
        //1 已连接
        //2 通道就绪
        //3 断开
        return connectState == 1 || connectState == 2
    }

    fun stop() {
        lbUartTool?.disconnect()
        connectState = 0
        BleMsgDispatch.stop()
    }

    /**
     * Runs the same steps as stop after delayTime ms on an IO coroutine, without blocking the
     * caller.
     */
    fun stopDelay(delayTime: Long) {
        MainScope().launch(Dispatchers.IO) {
            delay(delayTime)
            lbUartTool?.disconnect()
            connectState = 0
            BleMsgDispatch.stop()
        }
    }

    /**
     * Blocks the calling thread in 10 ms steps, and an interrupt returns without confirming a
     * connection.
     */
    internal fun waitForDevConnected() {
        //等待设备连接
        do {
            try {
                //等待
                Thread.sleep(10) //delay 10ms
            } catch (_: InterruptedException) {
                return
            }
        } while (!isConnected())
    }

    /**
     * Returns true on state 1 or 2 and false on state 3 or an interrupt. While the state stays 0
     * it keeps waiting.
     */
    private fun waitForDevConnectedResult():Boolean {
        //等待设备连接或断开
        do {
            try {
                //等待
                Thread.sleep(10) //delay 10ms
                if (isConnected()) {
                    return true
                } else if (connectState == 3) {
                    return false
                }
            } catch (_: InterruptedException) {
                return false
            }
        } while (true)
    }

    /**
     * Its methods have empty defaults, so callers override only what they need.
     */
    abstract class BleLogListener {
        open fun onError(errorInfo: String?) {}
        open fun onLog(log: String?) {}
    }

    abstract class BleListener {
        open fun connected() {}
        open fun onUartReady() {}
        /**
         * The default returns true.
         */
        open fun onDataReplay(msgType: Byte, data: ByteArray): Boolean { return true }
        open fun onOriginalDataReply(data: ByteArray) {}
        open fun onGetBleChip() {}
        open fun onDisconnected() {}
    }

    interface BleSendListener {
        /**
         * Implementations may throw IOException from the reply handler.
         */
        @Throws(IOException::class)
        fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean
    }
}
