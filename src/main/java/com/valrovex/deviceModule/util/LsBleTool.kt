/*
 * Connects to one BLE device by address, turns on its notifications and indication, sends it the
 * current time and waits for a fixed reply, reporting progress and outcome to a shared listener.
 * timeSync starts a 7-second timer and a GATT connection. The callback then discovers services,
 * and enableLsTxService writes the three CCCDs and the time command from a worker thread. A
 * matching notification on the TX command characteristic leads to reportSuccess, while any failure
 * or the timer running out leads to reportError. Both tear down the GATT and cancel the timer
 * before calling the listener. The instance is a process-wide singleton from getInstance.
 */
package com.valrovex.deviceModule.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.CountDownTimer
import android.util.Log

import com.valrovex.basemodule.util.LogUtil

import java.util.Date
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LsBleTool private constructor(mContext: Context) {

    private var mContext: Context = mContext

    private var mBluetoothManager: BluetoothManager? = null
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mBluetoothGatt: BluetoothGatt? = null
    /**
     * Address of the device behind mBluetoothGatt; timeSync reuses the kept GATT only when a new
     * request names this same address, and close clears it.
     */
    private var mBluetoothDeviceAddress: String? = null
    private var mConnectionState = STATE_DISCONNECTED

    /**
     * Set by disconnect, and so by every reportError and reportSuccess, and cleared at the start
     * of timeSync. It is volatile because the GATT callback thread and the worker in
     * enableLsTxService both read it. A true value suppresses the disconnect error and the
     * time-sync write.
     */
    @Volatile
    private var isClosed = false

    /**
     * Session watchdog of 7000 ms with ticks that do nothing; unless reportSuccess or reportError
     * cancels it first, onFinish fails the session as a timeout.
     */
    private val countDownTimer = object : CountDownTimer(7000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            reportError("超时了")
        }
    }

    private val mGattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        // Drives the session forward: reaching CONNECTED starts service discovery, whose result
        // arrives in onServicesDiscovered, and other states are ignored.
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    mConnectionState = STATE_CONNECTED
                    reportMessage("Connected to GATT server.")
                    // 连接成功后，自动发现 GATT 服务。
                    reportMessage("Attempting to start service discovery")
                    mBluetoothGatt!!.discoverServices()
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    mConnectionState = STATE_DISCONNECTED
                    // A disconnect requested through disconnect() has already set isClosed, so
                    // only an unexpected link loss is reported as an error.
                    if (!(isClosed)) {
                        reportError("Disconnected from GATT server.")
                    }
                }
                else -> {
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                reportMessage("onServicesDiscovered success.")
                // getService can find the Ls service only after discovery succeeds, so
                // notification setup starts here.
                enableLsTxService()
            } else {
                reportError("onServicesDiscovered received: $status")
            }
        }

        override fun onCharacteristicRead(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                status: Int
        ) {
        }

        override fun onCharacteristicChanged(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic
        ) {
            // Only notifications from the TX command characteristic are examined. The value must
            // equal the fixed seven-byte array exactly, in length and in every byte, to count as
            // success; any other value is ignored and the timer keeps running.
            when (characteristic.uuid) {
                TX_CMD_UUID -> {
                    val arrTemp = byteArrayOf(
                            0x10.toByte(),
                            0x05.toByte(),
                            0x11.toByte(),
                            0x00.toByte(),
                            0x11.toByte(),
                            0x02.toByte(),
                            0x01.toByte()
                    )
                    if (characteristic.value == null) {
                        return
                    }
                    val sRecv = characteristic.value
                    if (sRecv.contentEquals(arrTemp)) {
                        reportSuccess()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Runs after the property initializers above, so the timer and GATT callback already exist.
     * The result of initialize is not checked; its failures go only through reportError. The pool
     * it creates is stored in the companion and used by enableLsTxService.
     */
    init {
        initialize()
        executorService = Executors.newFixedThreadPool(3)
    }

    /**
     * Looks up the system BluetoothManager once, then its adapter. If either is missing it calls
     * reportError and returns false, leaving mBluetoothAdapter null so that timeSync fails at
     * once.
     */
    private fun initialize(): Boolean {
        if (mBluetoothManager == null) {
            mBluetoothManager = mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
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
        reportMessage("LsBleTool initialize success.")
        return true
    }

    /**
     * The listener lives in the companion object, so it stays set until replaced.
     */
    fun setLsBleListener(listener: LsBleListener){
        mListener = listener
    }

    /**
     * Returns true once a connection attempt is issued, not when it succeeds; the outcome reaches
     * the listener later. The timer starts before the checks, and a failure here goes through
     * reportError, which cancels it again.
     */
    fun timeSync(address: String?): Boolean {
        countDownTimer.start()
        isClosed = false
        if (mBluetoothAdapter == null || address == null) {
            reportError("BluetoothAdapter not initialized or unspecified address.")
            return false
        }

        // 以前连接过的设备直接重新连接其GATT。
        if (mBluetoothDeviceAddress != null && address == mBluetoothDeviceAddress && mBluetoothGatt != null) {
            reportMessage("Connecting to GATT server.")
            // Reuses the kept GATT object; this is reachable only when the previous session was
            // not closed, since close clears both the address and the GATT.
            if (mBluetoothGatt!!.connect()) {
                mConnectionState = STATE_CONNECTING
                return true
            } else {
                reportError("Connect to GATT server error.")
                return false
            }
        }

        // A new GATT is created when none is kept or the address differs, and mGattCallback
        // receives every later event for it.
        val device = mBluetoothAdapter!!.getRemoteDevice(address)
        if (device == null) {
            reportError("Device not found.  Unable to connect.")
            return false
        }
        // 调用connectGatt连接GATT
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback)
        mBluetoothDeviceAddress = address
        mConnectionState = STATE_CONNECTING
        reportMessage("Connecting to GATT server.")
        return true
    }

    /**
     * Marks the session closed first, so the resulting disconnect callback is not reported and a
     * pending time-sync write is skipped. Only then does it disconnect and release the GATT; with
     * no GATT it only sets the flag.
     */
    fun disconnect() {
        isClosed = true
        if ((mBluetoothAdapter == null) or (mBluetoothGatt == null)) {
            return
        }
        mBluetoothGatt!!.disconnect()
        mBluetoothGatt!!.close()
        close()
    }

    /**
     * Clearing the address and reference makes the next timeSync build a fresh connection.
     */
    private fun close() {
        if (mBluetoothGatt == null) return
        reportMessage("mBluetoothGatt closed.")
        mBluetoothDeviceAddress = null
        mBluetoothGatt!!.close()
        mBluetoothGatt = null
    }

    private fun readCharacteristic(characteristic: BluetoothGattCharacteristic) {
        if ((mBluetoothAdapter == null) or (mBluetoothGatt == null)) {
            reportError("BluetoothAdapter not initialized.")
            return
        }
        mBluetoothGatt!!.readCharacteristic(characteristic)
    }

    /**
     * Enables notifications on the ACK characteristic. setCharacteristicNotification turns on
     * local delivery, and writing ENABLE_NOTIFICATION_VALUE to its CCCD asks the device to send
     * them. The boolean from writeDescriptor, which only says whether the write was started, is
     * sent out as a message.
     */
    private fun enableTxAckService() {
        if (mBluetoothGatt == null) return
        val mService = mBluetoothGatt!!.getService(LS_SERVICE_UUID)
        if (mService == null) {
            reportError("Ls main service not found.")
            return
        }
        val mCharacteristic = mService.getCharacteristic(TX_ACK_UUID)
        if (mCharacteristic == null) {
            reportError("characteristic(0000a625-0000-1000-8000-00805f9b34fb) not found.")
            return
        }
        //enable the characteristic notification
        mBluetoothGatt!!.setCharacteristicNotification(mCharacteristic, true)
        //set the descriptor enable value
        val descriptor = mCharacteristic.getDescriptor(CCCD)
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        reportMessage("characteristic(0000a625-0000-1000-8000-00805f9b34fb) enable notification:${mBluetoothGatt!!.writeDescriptor(descriptor)}")
    }

    /**
     * Same two steps for the TX command characteristic, whose notifications
     * onCharacteristicChanged checks for the success reply.
     */
    private fun enableTxCmdService() {
        val gatt = mBluetoothGatt ?: return
        val mService = gatt.getService(LS_SERVICE_UUID)
        if (mService == null) {
            reportError("Ls main service not found.")
            return
        }
        val mCharacteristic = mService.getCharacteristic(TX_CMD_UUID)
        if (mCharacteristic == null) {
            reportError("characteristic(0000a621-0000-1000-8000-00805f9b34fb) not found.")
            return
        }
        //enable the characteristic notification
        gatt.setCharacteristicNotification(mCharacteristic, true)
        //set the descriptor enable value
        val descriptor = mCharacteristic.getDescriptor(CCCD)

        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        reportMessage("characteristic(0000a621-0000-1000-8000-00805f9b34fb) enable notification:${gatt.writeDescriptor(descriptor)}")
    }

    /**
     * Same pattern for the IND characteristic, but it writes ENABLE_INDICATION_VALUE, so the
     * device sends acknowledged indications; the write result is also logged.
     */
    private fun enableIdnService() {
        val gatt = mBluetoothGatt ?: return
        val mService = gatt.getService(LS_SERVICE_UUID)
        if (mService == null) {
            reportError("Ls main service not found.")
            return
        }
        val mCharacteristic = mService.getCharacteristic(TX_IND_UUID)
        if (mCharacteristic == null) {
            reportError("characteristic(0000a620-0000-1000-8000-00805f9b34fb) not found.")
            return
        }
        //enable the characteristic notification
        gatt.setCharacteristicNotification(mCharacteristic, true)
        //set the descriptor enable value
        val descriptor = mCharacteristic.getDescriptor(CCCD)
        descriptor.value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
        val result = gatt.writeDescriptor(descriptor)
        LogUtil.d("write TxIdnCharCCCD - status=$result")
        reportMessage("characteristic(0000a620-0000-1000-8000-00805f9b34fb) enable indication:${result}")
    }


    /**
     * Called on the GATT callback thread. The first CCCD write is issued directly, and the rest
     * run on the worker pool so that the 400, 400 and 1000 ms pauses do not block callbacks. The
     * pauses space out the GATT writes.
     */
    private fun enableLsTxService() {
        enableTxAckService()
        executorService.execute {
            try {
                Thread.sleep(400)
                enableTxCmdService()
                Thread.sleep(400)
                enableIdnService()
                Thread.sleep(1000)

                // Seconds counted from the epoch named in the comment, e.g. a Unix time of
                // 1262275300 s gives until = 100.
                val until = Date().time / 1000 - 1262275200 // UNIX TIME 2010/01/01 00:00:00 UTC+8

                // Big-endian split of the low 32 bits, e.g. until = 0x12345678 gives v0..v3 =
                // 0x12, 0x34, 0x56, 0x78.
                val v0 = until shr 24 and 0xFF
                val v1 = until shr 16 and 0xFF
                val v2 = until shr 8 and 0xFF
                val v3 = until and 0xFF

                // Five fixed leading bytes followed by the four time bytes.
                val arrTemp = byteArrayOf(
                    0x10.toByte(),
                    0x07.toByte(),
                    0x11.toByte(),
                    0x02.toByte(),
                    0x04.toByte(),
                    v0.toByte(),
                    v1.toByte(),
                    v2.toByte(),
                    v3.toByte()
                )
                // A session that ended during the pauses, by error, timeout or success, skips the
                // write.
                if (isClosed) return@execute
                writeRXCMDCharacteristic(arrTemp)
            } catch (e: InterruptedException) {
                // An interrupt of the worker ends the session as an error.
                reportError(e.toString())
                e.printStackTrace()
            }
        }
    }

    /**
     * Finds the RX command characteristic on the current GATT, sets its value and writes it, then
     * reports whether the write started. A missing GATT, service or characteristic is reported as
     * an error, which also ends the session.
     */
    fun writeRXCMDCharacteristic(value: ByteArray) {
        val gatt = mBluetoothGatt
        if (gatt == null){
            reportError("发送指令失败，mBluetoothGatt==null")
            return
        }
        val mService = gatt.getService(LS_SERVICE_UUID)
        if (mService == null) {
            reportError("Ls main service not found.")
            return
        }
        val mCharacteristic = mService.getCharacteristic(RX_CMD_UUID)
        if (mCharacteristic == null) {
            reportError("characteristic(0000a624-0000-1000-8000-00805f9b34fb) not found.")
            return
        }
        //set the characteristic value
        mCharacteristic.value = (value)
        reportMessage("characteristic(0000a624-0000-1000-8000-00805f9b34fb) enable notification:${gatt.writeCharacteristic(mCharacteristic)}")
    }

    /**
     * Tears the session down before notifying. disconnect sets isClosed and releases the GATT, and
     * cancelling the timer keeps it from reporting a timeout later.
     */
    private fun reportSuccess() {
        Log.d("Bind433DeviceActivity", "reportSuccess")
        this.disconnect()
        cancleCountDownTimer()
        mListener?.onSuccess()
    }

    fun cancleCountDownTimer(){
        countDownTimer.cancel()
    }

    private fun reportMessage(msg: String) {
        mListener?.onMessage(msg)
    }

    /**
     * Every failure path ends here. The connection is closed and the timer cancelled before
     * onError runs.
     */
    private fun reportError(error: String) {
        Log.d("Bind433DeviceActivity", "reportError"+error)
        this.disconnect()
        cancleCountDownTimer()
        mListener?.onError(error)
    }

    /**
     * Calls come from whichever thread reports: the GATT callback thread, the worker pool or the
     * timer's callback thread.
     */
    interface LsBleListener {
        fun onSuccess()
        fun onMessage(msg: String)
        fun onError(errorInfo: String)
    }

    companion object {

        private const val TAG = "LsBleTool"
        /**
         * Shared by every instance; while it is null, reportMessage, reportSuccess and reportError
         * reach only the log.
         */
        private var mListener: LsBleListener? = null
        @SuppressLint("StaticFieldLeak")
        private var mLsBleTool: LsBleTool? = null
        private val LS_SERVICE_UUID = UUID.fromString("0000a610-0000-1000-8000-00805f9b34fb")
        private val TX_IND_UUID = UUID.fromString("0000a620-0000-1000-8000-00805f9b34fb")
        private val TX_ACK_UUID = UUID.fromString("0000a625-0000-1000-8000-00805f9b34fb")
        private val LS_POWER_UUID = UUID.fromString("0000a640-0000-1000-8000-00805f9b34fb")
        private val RX_CMD_UUID = UUID.fromString("0000a624-0000-1000-8000-00805f9b34fb")
        private val TX_CMD_UUID = UUID.fromString("0000a621-0000-1000-8000-00805f9b34fb")
        private val CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        private const val STATE_DISCONNECTED = 0
        private const val STATE_CONNECTING = 1
        private const val STATE_CONNECTED = 2

        /**
         * Assigned in init, before any session can reach enableLsTxService.
         */
        private lateinit var executorService: ExecutorService

        /**
         * Creates the instance on the first call and returns the same one afterwards, so context
         * arguments on later calls are ignored.
         */
        fun getInstance(context: Context):LsBleTool? {
            if (mLsBleTool == null) {
                mLsBleTool = LsBleTool(context)
            }
            return mLsBleTool
        }
    }
}
