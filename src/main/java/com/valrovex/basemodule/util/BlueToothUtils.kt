/*
 * Answers two Bluetooth questions for a context and builds the intent that asks the user to turn
 * Bluetooth on. Both checks first require the Bluetooth LE system feature, so a device without LE
 * reports false in both. They then look up the adapter through BluetoothManager.
 */
package com.valrovex.basemodule.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object BlueToothUtils {

    /**
     * 蓝牙是否打开
     */
    fun isBluetoothEnable(context: Context): Boolean {
        val isSupportBle = context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        if (!isSupportBle) {
            return false
        }
        val blueToothAdapter = getBlueToothAdapter(context)
        // A null adapter counts as disabled.
        return blueToothAdapter?.isEnabled ?: false
    }

    private fun getBlueToothAdapter(context: Context): BluetoothAdapter? {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return bluetoothManager.adapter
    }

    /**
     * 跳转系统蓝牙配置界面开启蓝牙
     */
    fun openBleIntent(): Intent {
        return Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
    }

    /**
     * 蓝牙是否有效
     */
    fun isBluetoothValid(context: Context): Boolean {
        val isSupportBle = context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        if (!isSupportBle) {
            return false
        }
        val blueToothAdapter = getBlueToothAdapter(context)
        // Unlike isBluetoothEnable, this only checks that an adapter exists, so it returns true
        // even when Bluetooth is switched off.
        return blueToothAdapter != null
    }


}
