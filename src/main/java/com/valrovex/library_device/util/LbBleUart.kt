/*
 * Drives a single BLE UART link to one device. It covers connecting, discovering services,
 * detecting the chip family, requesting an MTU, enabling notifications, and then draining a send
 * queue on a background thread. Control passes through the GATT callback in a fixed chain:
 * connected, then services discovered, then MTU changed, then notification descriptor written,
 * which starts the sender loop. The sender and the callbacks share the isBusy flag and the
 * busyLock monitor. Each write sets the flag and waits; the write-complete callback clears it and
 * notifies the monitor. Every event, log line and error goes to the single registered
 * LbDevUartListener.
 */
package com.valrovex.library_device.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.content.Context
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 蓝牙串口    核心类
 */
class LbBleUart private constructor(context: Context) {
    private val mContext: Context
    private var mBluetoothManager: BluetoothManager? = null
    /**
     * Set by checkChipType after each service discovery and read by the listener in onGetBleChip;
     * it stays BleChipUnknown until then.
     */
    var mBleChipType: BleChipManufacturer = BleChipUnknown()
        private set
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mBluetoothGatt: BluetoothGatt? = null
    /**
     * Holds one of the companion STATE_ constants; the sender loop exits once this reads
     * STATE_DISCONNECTED.
     */
    private var mConnectionState = 0
    /**
     * Remembered target address, cleared on link loss and close, so connect can reuse the existing
     * gatt only while the link has not dropped.
     */
    var mBluetoothDeviceAddress: String? = null
        private set
    private var mListener: LbDevUartListener? = null
    /**
     * Set by disconnect and cleared by connect; while it is true, reportError and the link-loss
     * path stay silent, so a disconnect the caller asked for raises no error.
     */
    private var isClosed = false

    /**
     * 是否忙碌
     */
    @Volatile
    private var isBusy = false

    /**
     * 蓝牙底层感应器
     */
    private val mGattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        // Runs the first step of the setup chain. Connection reports the event, pauses 200 ms and
        // starts discovery; link loss drops the stored address and any queued data.
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            reportLog("onConnectionStateChange " + status + "   " + newState)
            if (newState == STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED
                reportLog("Connected to GATT server." + gatt.device.address)
                reportLog("Attempting to start service discovery")
                reportConnected()
                waitFor(200L)
                if (mBluetoothGatt != null) {
                    mBluetoothGatt!!.discoverServices()
                } //检查服务
            } else if (newState == STATE_DISCONNECTED) {
                mBluetoothDeviceAddress = null
                mConnectionState = STATE_DISCONNECTED
                devQueue.clear()
                if (!isClosed) {
                    reportError("Disconnected from GATT server.")
                }
            }
        }

        // On success it detects the chip and then requests defaultMtu; the MTU reply continues the
        // chain in onMtuChanged.
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                reportLog("onServicesDiscovered success.")
                checkChipType(gatt) //检查蓝牙芯片类型
                waitFor(100L)
                requestMtu(defaultMtu)
            } else {
                reportError("onServicesDiscovered received: $status")
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
        ) {

        }

        // Only notifications from TX_CMD_UUID reach the listener, and a null value is dropped.
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
        ) {
            if (TX_CMD_UUID == characteristic.uuid) {
                if (characteristic.value == null) {
                    return
                }
                reportMessage(characteristic.value)
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            reportLog("MTU：changed: $mtu")
            // isBusy is true here only after requestMtu set it, so an MTU change that requestMtu
            // did not start does not re-run the notification setup.
            if (isBusy) {
                isBusy = false
                if (mListener != null) {
                    mListener!!.onMtuChanged(mtu)
                }
                waitFor(100L)
                enableTxCmdService()
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor,
            status: Int,
        ) {
            // Only the CCCD write counts as UART ready. This is the one place the sender loop is
            // started, so queued data waits until notifications are enabled.
            if (CCCD == descriptor.uuid) {
                reportUartReady()
                waitFor(100L)
                dispatchSendTask()
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
        ) {
            // Ends the in-flight write; notifyAll wakes the sender loop from its waitFor so it can
            // poll the next packet straight away.
            isBusy = false
            wakeLock()
        }
    }

    /**
     * FIFO of outgoing packets. It is filled by connect and commitInfo, drained only by the sender
     * loop, and cleared on disconnect or link loss.
     */
    private val devQueue = ConcurrentLinkedQueue<ByteArray?>()
    /**
     * Monitor used only for timed waits and wake-ups between the callbacks, the sender loop and
     * the close paths.
     */
    private val busyLock = Any()
    /**
     * MTU requested after every successful service discovery; setDefaultMtuSize must run before
     * discovery for a new value to apply.
     */
    var defaultMtu = 237 //默认的MTU 分包大小
    fun setLbDevUartListener(listener: LbDevUartListener) {
        mListener = listener
    }

    private val executorService: ExecutorService =
        Executors.newFixedThreadPool(20)

    /**
     * 初始化蓝牙
     */
    private fun initialize(): Boolean {
        // The manager is fetched once; the adapter is re-read from it on every call.
        if (mBluetoothManager == null) {
            mBluetoothManager =
                mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            if (mBluetoothManager == null) {
                reportError("Unable to initialize BluetoothManager.")
                return false
            }
        }

        mBluetoothAdapter = mBluetoothManager!!.adapter
        if (mBluetoothAdapter == null) {
            reportError("Unable to obtain a BluetoothAdapter.")
            return false
        }
        reportLog("LsBleTool initialize success.")
        return true
    }

    /**
     * 派发发送任务
     */
    private fun dispatchSendTask() {
        // Each call submits a new long-lived loop to the pool. The loop runs until the connection
        // state reads disconnected or the gatt is null.
        executorService.execute(Runnable {
            var pending: ByteArray? = null
            while (true) {
                // Sleeps while a write is in flight. The sleep ends on the 2-second limit or on
                // any wakeLock, whichever comes first.
                synchronized(busyLock) {
                    if (isBusy) {
                        (busyLock as java.lang.Object).wait(2000L) //最长等待2秒
                    }
                }

                if (mConnectionState == STATE_DISCONNECTED
                    || mBluetoothGatt == null
                ) {
                    break
                }

                // An empty queue just loops again, so packets committed later are still sent on
                // this link.
                val send = pending ?: devQueue.poll()
                pending = null
                if (send != null) {
                    // Only a refused write (isBusy still set) is tried again
                    if (!sendInfo(send) && isBusy) {
                        pending = send
                    }
                }
            }
        })
    }

    /**
     * 检查蓝牙芯片类型
     */
    private fun checkChipType(gatt: BluetoothGatt) {
        reportLog("检查芯片类型")
        // The BleChipNordic service is checked first, so a device offering both services is
        // treated as BleChipNordic.
        if (gatt.getService(BleChipNordic().uuid) != null) {
            mBleChipType = BleChipNordic()
        } else if (gatt.getService(BleChipGoodix().uuid) != null) {
            mBleChipType = BleChipGoodix()
        } else {
            mBleChipType = BleChipUnknown()
        }
        reportLog("检查芯片类型:" + mBleChipType.javaClass.name)
        reportBleChip()
    }

    /**
     * 等待
     *
     * @param time 时长
     */
    private fun waitFor(time: Long) {
        // A bounded sleep on busyLock that any wakeLock call ends early; the callbacks use it as a
        // plain delay between GATT steps.
        try {
            synchronized(busyLock) {
                (busyLock as java.lang.Object).wait(
                    time
                )
            }
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        }
    }

    /**
     * 释放锁
     */
    private fun wakeLock() {
        synchronized(busyLock) {
            (busyLock as java.lang.Object).notifyAll()
        }
    }

    /**
     * 连接蓝牙
     * /0 disconnected
     * /1 connectting
     * /2 connected
     *
     * @param address 蓝牙地址
     */
    fun connect(address: String?): Boolean {
        // The debug line is queued before any check, so it is the first packet sent after the UART
        // is ready, and it is queued even when connect returns false.
        devQueue.offer("start_debug=1\r\n".toByteArray())
        isClosed = false
        isBusy = false
        if (mBluetoothAdapter == null || address == null) {
            reportError("BluetoothAdapter not initialized or unspecified address.")
            return false
        }

        // Reuses the existing gatt only for the same address that still has a live gatt; any other
        // address opens a new connection.
        if (mBluetoothDeviceAddress != null && address == mBluetoothDeviceAddress && mBluetoothGatt != null) {
            reportLog("Connecting to GATT server for a exist gatt.")
            if (mBluetoothGatt!!.connect()) {
                mConnectionState = STATE_CONNECTING
                return true
            } else {
                reportError("Connect to GATT server error.")
                return false
            }
        }

        val device = mBluetoothAdapter!!.getRemoteDevice(address)
        if (device == null) {
            reportError("Device not found.  Unable to connect.")
            return false
        }

        // autoConnect is false, so the system makes a direct connection attempt; the result
        // arrives in onConnectionStateChange.
        mBluetoothGatt?.close()
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback)
        mBluetoothDeviceAddress = address
        mConnectionState = STATE_CONNECTING
        reportLog("Connecting to GATT server.")
        return true
    }

    /**
     * 断开蓝牙
     */
    fun disconnect() {
        devQueue.clear()
        // Set before the GATT teardown, so the STATE_DISCONNECTED callback that follows reports no
        // error.
        isClosed = true
        // With no gatt there is nothing to close, but the sender loop is still woken so it can see
        // the state and exit.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            wakeLock()
            return
        }

        mBluetoothGatt!!.disconnect()
        mBluetoothGatt!!.close()
        close()
    }

    /**
     * Nulling mBluetoothGatt is what ends the sender loop at its next check; wakeLock makes that
     * check happen without waiting out the 2 seconds.
     */
    private fun close() {
        reportLog("mBluetoothGatt closed.")
        mBluetoothDeviceAddress = null
        mBluetoothGatt!!.close()
        mBluetoothGatt = null
        wakeLock()
    }

    /**
     * Turns on local notification delivery and then writes ENABLE_NOTIFICATION_VALUE to the CCCD;
     * the device's reply arrives in onDescriptorWrite.
     */
    private fun enableTxCmdService(): Boolean {
        if (mBluetoothGatt == null) {
            reportError("enable tx failed，mBluetoothGatt==null")
            return false
        }

        val uartService = mBluetoothGatt!!.getService(LS_SERVICE_UUID)
        if (uartService == null) {
            reportError("LB uart service not found.")
            return false
        }

        val txCharacteristic = uartService.getCharacteristic(TX_CMD_UUID)
        if (txCharacteristic == null) {
            reportError("characteristic(6e400003-b5a3-f393-e0a9-e50e24dcca9e) not found.")
            return false
        }

        mBluetoothGatt!!.setCharacteristicNotification(txCharacteristic, true) //启用给定特征的通知。

        val txDescr = txCharacteristic.getDescriptor(CCCD)
        txDescr.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        val result = mBluetoothGatt!!.writeDescriptor(txDescr)
        if (!result) {
            reportError("characteristic(6e400003-b5a3-f393-e0a9-e50e24dcca9e) enable notification:$result")
        }
        reportLog("characteristic(6e400003-b5a3-f393-e0a9-e50e24dcca9e) enable notification:$result")
        return result
    }

    /**
     * 请求MTU
     *
     * @param mtu
     * @return 是否成功
     */
    private fun requestMtu(mtu: Int): Boolean {
        if (mBluetoothGatt == null) {
            reportError("requestMtu failed，mBluetoothGatt==null")
            return false
        }
        // Marks the MTU exchange as pending; onMtuChanged acts only while this flag is set.
        isBusy = true
        reportLog("MTU：change to: $mtu")
        return mBluetoothGatt!!.requestMtu(mtu)
    }

    /**
     * 设置默认的MTU
     *
     * @param mtu
     */
    fun setDefaultMtuSize(mtu: Int) {
        // Zero and negative values are ignored, so defaultMtu always stays positive.
        if (mtu > 0) {
            defaultMtu = mtu
        }
    }

    /**
     * 提交数据（加入到发送队列）
     *
     * @param send 发送数据
     */
    fun commitInfo(send: ByteArray?): Boolean {
        // Refuses new data once more than 1000 packets are queued; for example, at size 1000 one
        // more is accepted, and at 1001 false is returned. A null array makes
        // ConcurrentLinkedQueue.offer throw NullPointerException.
        return if (devQueue.size > 1000) {
            false
        } else devQueue.offer(send)
    }

    /**
     * 发送数据
     *
     * @param send 发送数据
     * @return 是否成功
     */
    fun sendInfo(send: ByteArray?): Boolean {
        // Looks up the service and RX characteristic again on every send, so a gatt with no UART
        // service raises an error through reportError.
        val gatt = mBluetoothGatt
        if (gatt == null) {
            reportError("write value failed，mBluetoothGatt==null")
            return false
        }

        val uartService = gatt.getService(LS_SERVICE_UUID)
        if (uartService == null) {
            reportError("LB uart service not found.")
            return false
        }

        val rxCharacteristics = uartService.getCharacteristic(RX_CMD_UUID)
        if (rxCharacteristics == null) {
            reportError("characteristic(6e400002-b5a3-f393-e0a9-e50e24dcca9e) not found.")
            return false
        }

        rxCharacteristics.value = send
        // Set before the write so the sender loop waits until onCharacteristicWrite clears it.
        isBusy = true
        val result = gatt.writeCharacteristic(rxCharacteristics)
        val addr = if (gatt.device != null) gatt.device.address else null
        // The payload is logged as UTF-8 text, and a null payload logs as an empty string.
        reportLog("sendInfo: $result| MAC=$addr| ASCII= ${String(send ?: ByteArray(0), Charsets.UTF_8)}")
        return result
    }

    private fun reportMessage(value: ByteArray) {
        if (mListener != null) {
            mListener!!.onMessage(value)
        }
    }

    private fun reportConnected() {
        if (mListener != null) {
            mListener!!.onConnected()
        }
    }

    private fun reportUartReady() {
        if (mListener != null) {
            mListener!!.onUartReady()
        }
    }

    private fun reportLog(log: String) {
        if (mListener != null) {
            mListener!!.onLog(log)
        }
    }

    private fun reportBleChip() {
        if (mListener != null) {
            mListener!!.onGetBleChip()
        }
    }

    /**
     * Reports at most one error per session. The first error tears the link down through
     * disconnect, which sets isClosed, so later errors return early until connect runs again.
     */
    private fun reportError(error: String) {
        if (isClosed) {
            return
        }
        disconnect()
        if (mListener != null) {
            mListener!!.onError(error)
        }
    }

    /*------------------------------------发送及接收---------------------------------------------*/

    abstract class LbDevUartListener {
        /**
         * Every callback defaults to doing nothing, so a listener overrides only the events it
         * needs.
         */
        open fun onUartReady() {}
        open fun onGetBleChip() {}
        open fun onConnected() {}
        open fun onMtuChanged(mtu: Int) {}
        open fun onMessage(value: ByteArray) {}
        open fun onLog(msg: String?) {}
        open fun onError(errorInfo: String?) {}
    }


    /**
     * A BleChipNordic or BleChipGoodix value carries the service UUID that checkChipType looks
     * for; BleChipUnknown means neither service was found.
     */
    sealed class BleChipManufacturer {}
    class BleChipNordic : BleChipManufacturer() {
        val uuid: UUID = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb")
    }
    class BleChipGoodix : BleChipManufacturer() {
        val uuid: UUID = UUID.fromString("a6ed0401-d344-460a-8075-b9e8ec90d71b")

    }
    class BleChipUnknown : BleChipManufacturer() {}

    companion object {
        private const val STATE_DISCONNECTED = 0
        private const val STATE_CONNECTING = 1
        private const val STATE_CONNECTED = 2

        private var mLbUartTool: LbBleUart? = null
        /**
         * Lazily creates the single shared instance; the context passed on the first call is the
         * one kept, and later contexts are ignored.
         */
        fun getInstance(context: Context): LbBleUart {
            if (mLbUartTool == null) {
                mLbUartTool = LbBleUart(context)
            }
            return mLbUartTool!!
        }

        private val LS_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")

        //RX_CMD
        private val RX_CMD_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")

        //TX_CMD
        private val TX_CMD_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        /**
         * Standard Client Characteristic Configuration descriptor, written in enableTxCmdService
         * to turn on notifications for TX_CMD_UUID.
         */
        private val CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    /**
     * Stores the context and resolves the adapter; if that fails, connect later refuses with an
     * error.
     */
    init {
        mContext = context
        initialize() //初始化
    }
}
