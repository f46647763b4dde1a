/*
 * Supplies the dispose step of a Compose DisposableEffect that ends the help center BLE scan on
 * leaving the screen. Invoking it ignores the scope and returns a result whose dispose stops the
 * scan tied to scanCallBack. A null adapter or scanner makes dispose do nothing.
 */
package com.valrovex.mymodule.ui.helpcenter

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.app.ActivityCompat

/**
 * 退出帮助中心时停止 BLE 扫描
 */
internal class StopScanOnDispose(
    private val context: Context,
    private val btAdapter: BluetoothAdapter?,
    private val scanCallBack: HelpCenterScanCallback?
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        return object : DisposableEffectResult {
            override fun dispose() {
                // Below Android 12 no runtime scan permission is checked before stopping.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    btAdapter?.bluetoothLeScanner?.stopScan(scanCallBack)
                } else {
                    // From Android 12 stopScan needs BLUETOOTH_SCAN, so the stop call is made only
                    // when it is granted; otherwise dispose does nothing.
                    if (ActivityCompat.checkSelfPermission(
                            context, Manifest.permission.BLUETOOTH_SCAN
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        btAdapter?.bluetoothLeScanner?.stopScan(scanCallBack)
                    }
                }
            }
        }
    }
}
