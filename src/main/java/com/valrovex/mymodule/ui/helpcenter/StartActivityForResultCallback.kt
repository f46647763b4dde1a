/*
 * Handles an activity result in the same way as StartActivityForLocationCallback, but holds no
 * launcher. On RESULT_OK it calls beforeScan and, only if that returns false, starts the
 * view-model scan through catchLaunch. Other result codes are ignored.
 */
package com.valrovex.mymodule.ui.helpcenter

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.content.Context

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeViewModel

import kotlinx.coroutines.CoroutineScope

private class StartActivityForResultCallback(
    private val context: Context,
    private val havePermission: MutableState<Boolean>,
    private val needPermission: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val viewModel: HelpCenterHomeViewModel,
    private val btAdapter: BluetoothAdapter,
    private val scanCallBack: ScanCallback
) : (ActivityResult) -> Unit {
    override fun invoke(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Both the launcher and the settings page are passed as null, so beforeScan gets only
            // the context and the two permission states.
            if (beforeScan(
                    context = context,
                    startActivityForResult = null,
                    goSettingPage = null,
                    havePermission = havePermission,
                    needPermission = needPermission
                )
            ) return
            scope.catchLaunch {

                viewModel.startScan(
                    btAdapter,
                    scanCallBack
                )
            }
        }
    }
}
