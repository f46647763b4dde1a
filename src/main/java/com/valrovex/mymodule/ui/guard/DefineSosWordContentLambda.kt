/*
 * Shows a learning start dialog for the chosen device while showDialog is true, and always renders
 * the list of devices that can start learning beneath it. Closing the dialog stops the BLE scan
 * and then clears showDialog. Retry goes to the caller's action, and startStatus is passed through
 * to the dialog unchanged.
 */
package com.valrovex.mymodule.ui.guard

import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.valrovex.basemodule.baseui.DefineStartDialog
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.util.LbBleScannerV2
import com.valrovex.mymodule.bean.response.StartLearningBean

/**
 * Learning dialog for the chosen device, followed by the list of devices that can start learning.
 */
@SuppressLint("MissingPermission")
@Composable
internal fun DefineSosWordDialogAndList(showDialog: MutableState<Boolean>, chooseDevice: StartLearningBean.DataBean?, startLearningAction: (StartLearningBean.DataBean) -> Unit, retryLearningAction: () -> Unit, startStatus: State<Int>, scan: LbBleScannerV2, deviceList: State<List<StartLearningBean.DataBean>>) {
    val isShow = showDialog.value
    if (isShow) {
        // With no chosen device, category 0 and iteration "0" are used, so a title is still
        // computed.
        val title = LbDeviceProperty.getDeviceNameShort(
            chooseDevice?.deviceCategory
                ?: 0, (chooseDevice?.deviceIterationNumber ?: 0).toString()
        )
        DefineStartDialog(
            title,
            {
            },
            {
                // The scan is stopped first, so device discovery ends whenever the user closes the
                // dialog, before the dialog disappears.
                scan.stopScan()
                showDialog.value = false
            },
            retryLearningAction,
            {
            },
            startStatus
        )
    }
    // The list content is keyed on the State object and the action, so it is rebuilt only when a
    // different State or lambda is passed in, not on every recomposition.
    val listContent = remember(deviceList, startLearningAction) {
        DefineSosWordDeviceList(deviceList, startLearningAction)
    }
    LazyColumn(content = listContent)
}
