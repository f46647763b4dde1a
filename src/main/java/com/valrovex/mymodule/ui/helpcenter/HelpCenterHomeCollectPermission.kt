/*
 * Runs as a suspend effect body that watches the havePermission state and starts a view-model scan
 * each time that state becomes true. Before each scan it makes the same beforeScan check as the
 * tap action. The collection runs for as long as the calling coroutine stays active.
 */
package com.valrovex.mymodule.ui.helpcenter

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter

internal class HelpCenterHomeCollectPermission(
    private val havePermission: MutableState<Boolean>,
    private val context: Context,
    private val startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val startActivityForLocation: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val needPermission: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val viewModel: HelpCenterHomeViewModel,
    private val btAdapter: BluetoothAdapter,
    private val scanCallBack: HelpCenterHomeScanCallback
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(effectScope: CoroutineScope) {
        // The filter drops false values, so only a true value reaches the body, including a value
        // that is already true when collection starts.
        snapshotFlow { havePermission.value }.filter { it }.collect {
            // A true result skips this emission and leaves havePermission untouched.
            if (
                beforeScan(
                    context = context,
                    startActivityForResult = startActivityForResult,
                    startActivityForLocation = startActivityForLocation,
                    havePermission = havePermission,
                    needPermission = needPermission
                )) return@collect
            scope.catchLaunch {
                viewModel.startScan(btAdapter, scanCallBack)
            }
            // snapshotFlow emits only when the value changes, so setting it back to false lets a
            // later true trigger another scan.
            havePermission.value = false
        }
    }
}
