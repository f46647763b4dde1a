/*
 * Starts a Bluetooth scan through the view model when invoked as a no-argument handler, but only
 * if beforeScan returns false. It passes beforeScan the context, both activity launchers and the
 * two permission states. The scan runs in a coroutine launched on the supplied scope, so invoke
 * returns without waiting for startScan to finish.
 */
package com.valrovex.mymodule.ui.helpcenter

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeViewModel

import kotlinx.coroutines.CoroutineScope

internal class HelpCenterHomeBeforeScanAction(
    private val context: Context,
    private val startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val startActivityForLocation: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val havePermission: MutableState<Boolean>,
    private val needPermission: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val viewModel: HelpCenterHomeViewModel,
    private val btAdapter: BluetoothAdapter,
    private val scanCallBack: HelpCenterHomeScanCallback
) : () -> Unit {

    override fun invoke() {
        // A true result ends the call here, so no scan coroutine is launched for this invocation.
        if (beforeScan(
                context = context,
                startActivityForResult = startActivityForResult,
                startActivityForLocation = startActivityForLocation,
                havePermission = havePermission,
                needPermission = needPermission
            )
        ) return
        // Every scan request goes through this launch on the supplied scope, so it outlives this
        // call.
        scope.catchLaunch {
            viewModel.startScan(btAdapter, scanCallBack)
        }
    }

}
