/*
 * Handles the result of a launched activity. On RESULT_OK it first calls beforeScan, passing along
 * the launcher it holds and a null settings page. If beforeScan returns false, it starts a
 * view-model Bluetooth scan with the given adapter and callback through catchLaunch on the
 * caller's scope. Any other result code does nothing.
 */
package com.valrovex.mymodule.ui.helpcenter

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeViewModel

import kotlinx.coroutines.CoroutineScope

private class StartActivityForLocationCallback(
    private val context: Context,
    private val startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val havePermission: MutableState<Boolean>,
    private val needPermission: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val viewModel: HelpCenterHomeViewModel,
    private val btAdapter: BluetoothAdapter,
    private val scanCallBack: ScanCallback
) : (ActivityResult) -> Unit {
    override fun invoke(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            // A true result from beforeScan ends the handler here, so no scan is started.
            if (beforeScan(
                    context = context,
                    startActivityForResult = startActivityForResult,
                    goSettingPage = null,
                    havePermission = havePermission,
                    needPermission = needPermission,
                )
            ) return
            // The scan runs in the caller's scope, not inside invoke.
            scope.catchLaunch {

                viewModel.startScan(
                    btAdapter,
                    scanCallBack
                )
            }
        }
    }
}
