/*
 * Scans BLE advertisements until a selector accepts one or a timeout passes, then parses the
 * matching advertisement into an LbDevice. searchUsing registers this object as the scan callback
 * and polls a found flag every 500 ms. That flag is set by onScanResult, or by a timer coroutine
 * that leaves the result null. The selector is stored before the scan starts, so callbacks can
 * rely on it being set.
 */
package com.valrovex.deviceupdate.scanner

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings

import com.valrovex.deviceupdate.selector.DeviceSelector
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.toLbDevice
import com.valrovex.library_device.util.LbAdvParseFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceScanner(private val mDeviceAddress: String) : ScanCallback() {

    private var mSelector: DeviceSelector? = null
    private var mFound: Boolean = false
    private var lbDevice: LbDevice? = null


    /**
     * Returns null immediately when Bluetooth is missing, turned off, or has no LE scanner. With a
     * timeout of 2000 and no match, the wait ends at the first poll after 2000 ms, about 2.5 s.
     */
    suspend fun searchUsing(selector: DeviceSelector, timeout: Long): LbDevice? = withContext(Dispatchers.IO) {
        this@DeviceScanner.mSelector = selector
        mFound = false


        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            ?: return@withContext null

        if (bluetoothAdapter.state != BluetoothAdapter.STATE_ON) {
            return@withContext null
        }


        val bleScanner = bluetoothAdapter.bluetoothLeScanner
            ?: return@withContext null

        val builder = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        val settings = builder.build()
        var job1 = launch {
            delay(timeout)
            if (mFound) {
                return@launch
            } else {
                lbDevice = null
                mFound = true
            }
        }
        bleScanner.startScan(null, settings, this@DeviceScanner)

        // wait until a matching device is found or the timeout job gives up
        try {
            do {
                delay(500)
            } while (!mFound)
        } finally {
            // The timer is no longer needed once a match, timeout or cancellation ends the loop.
            // Stopping the scan ends callbacks.
            job1.cancel()
            bleScanner.stopScan(this@DeviceScanner)
        }

        lbDevice
    }


    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val deviceAddress = result.device.address
        // Once a match or the timeout has set mFound, further results are ignored.
        if (mFound) {
            return
        }

        if (mSelector!!.matches(result.device, result.rssi, result.scanRecord!!.bytes, mDeviceAddress)) {
            //解析蓝牙adv特征值
            val advParse = LbAdvParseFactory.Builder()
                .setImeiVerify_2(false)
                .build()

            // If parsing yields null, lbDevice becomes null while mFound is still set, so the
            // search ends and returns null even though the selector matched.
            val device = advParse.parse(result.scanRecord!!.bytes, deviceAddress!!)
            lbDevice = device?.toLbDevice()
            mFound = true
        }
    }
}
