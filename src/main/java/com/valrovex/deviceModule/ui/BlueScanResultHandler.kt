package com.valrovex.deviceModule.ui

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.valrovex.library_device.util.LbBleScannerV2

private class BlueScanResultHandler(
    private val context: Context,
    private val havePermission: MutableState<Boolean>,
    private val needPermission: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val scan: MutableState<LbBleScannerV2>
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        // A cancelled or failed result leaves the scan stopped and the dialog hidden.
        if (result.resultCode == Activity.RESULT_OK) {
            /**
             * 在进入扫描之前需要做一些先期会判
             */
            if (!beforeScan(context, null, null, havePermission, needPermission)) {
                // No launcher is passed above, unlike the location handler, so this path cannot
                // reopen that screen.
                startBlueScan(scan.value)
                showDialog.value = true
            }
        }
    }
}
