/*
 * Scans BLE advertisements at low latency until a selector accepts one or a timeout passes,
 * yielding the matched BluetoothDevice or null. searchUsing starts the scan with this object as
 * callback and polls a shared found flag every 500 ms. Either onScanResult or a timer coroutine
 * sets that flag, the timer leaving the device null.
 */
package com.valrovex.deviceupdate.scanner

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings

import com.valrovex.deviceupdate.selector.DeviceSelector

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BluetoothDeviceScanner(private val mDeviceAddress: String) : ScanCallback() {

    private var mSelector: DeviceSelector? = null
    private var mFound: Boolean = false
    private var bluetoothDevice: BluetoothDevice? = null


    /**
     * Returns null at once when there is no adapter, the adapter is not on, or there is no LE
     * scanner. With a 3000 ms timeout and no match, the timer fires at 3000 ms and the next poll
     * ends the wait at about 3.5 s.
     */
    suspend fun searchUsing(selector: DeviceSelector, timeout: Long): BluetoothDevice? = withContext(
        Dispatchers.IO) {
        this@BluetoothDeviceScanner.mSelector = selector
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
                bluetoothDevice = null
                mFound = true
            }
        }
        bleScanner.startScan(null, settings, this@BluetoothDeviceScanner)

        // wait until a matching device is found or the timeout job gives up
        try {
            do {
                delay(500)
            } while (!mFound)
        } finally {
            job1.cancel()
            bleScanner.stopScan(this@BluetoothDeviceScanner)
        }

        bluetoothDevice
    }


    override fun onScanResult(callbackType: Int, result: ScanResult) {
        result.device.address

        if (mFound) {
            return
        }

        // Only the first accepted result is kept, since later callbacks see mFound already true
        // and return early.
        if (mSelector!!.matches(result.device, result.rssi, result.scanRecord!!.bytes, mDeviceAddress)) {
            bluetoothDevice = result.device
            mFound = true
        }
    }
}
