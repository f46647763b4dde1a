/*
 * Starts a manual Bluetooth scan when start is nonzero. It shows the dialog first, then lets
 * beforeScan decide whether permission or location blocks the scan. Otherwise it restarts scanning
 * on the current scanner.
 */
package com.valrovex.mymodule.ui.guard

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.valrovex.library_device.util.LbBleScannerV2

private fun startSosWordScan(
    showDialog: MutableState<Boolean>,
    context: Context,
    startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    startActivityForLocation: ManagedActivityResultLauncher<Intent, ActivityResult>,
    havePermission: MutableState<Boolean>,
    needPermission: MutableState<Boolean>,
    start: Int,
    scan: MutableState<LbBleScannerV2>,
) {
    // A start of 0 leaves both the dialog and the scanner untouched.
    if (start != 0) {
        // 需要手动扫描蓝牙设备
        showDialog.value = true

        // 权限或定位未就绪时不扫描
        if (beforeScan(
                context,
                startActivityForResult,
                startActivityForLocation,
                havePermission,
                needPermission
            )
        ) {
            // The dialog stays shown even when the scan is skipped here.
            return
        }
        // Stopping first ends any scan already in progress before the new one begins.
        scan.value.stopScan()
        startBlueScan(scan.value)
    }
}
