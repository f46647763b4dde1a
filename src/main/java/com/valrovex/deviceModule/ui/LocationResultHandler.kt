package com.valrovex.deviceModule.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.valrovex.library_device.util.LbBleScannerV2
import android.content.Intent

private class LocationResultHandler(
    private val context: Context,
    private val startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val havePermission: MutableState<Boolean>,
    private val needPermission: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val scan: MutableState<LbBleScannerV2>
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        // Any other result code leaves the scan and dialog untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            // Scanning starts only when beforeScan returns false. The launcher is passed in so
            // that beforeScan can launch it again.
            if (!beforeScan(context, startActivityForResult, null, havePermission, needPermission)) {
                startBlueScan(scan.value)
                showDialog.value = true
            }
        }
    }
}
