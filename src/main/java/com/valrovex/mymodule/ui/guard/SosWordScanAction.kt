/*
 * Handles one batch of scanned devices. If any device's mac equals the chosen bean's mac, it stops
 * the scan and passes the whole batch, with the chosen device, context, navigation, view model and
 * error list, to bindSosWordDevice. With no match it does nothing, so scanning continues.
 */
package com.valrovex.mymodule.ui.guard

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.util.LbBleScannerV2
import com.valrovex.mymodule.bean.response.StartLearningBean
import com.valrovex.mymodule.viewModel.DefineSosViewModel

internal suspend fun sosWordScanAction(
    devices: List<LbDevice>,
    chooseDevice: State<StartLearningBean.DataBean?>,
    scan: LbBleScannerV2,
    context: Context,
    errorList: MutableList<String>,
    navController: NavHostController,
    viewModel: DefineSosViewModel,
) {
    devices.firstOrNull { it.mac == chooseDevice.value?.mac }?.let {
        scan.stopScan()
        bindSosWordDevice(context, devices, chooseDevice, navController, viewModel, errorList)
    }
}
