package com.valrovex.mymodule.ui.guard

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.deviceModule.viewModel.suspendExecuteTask
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.util.LbBleScannerV2
import com.valrovex.library_device.util.LbBleTask
import com.valrovex.mymodule.bean.response.StartLearningBean
import org.greenrobot.eventbus.EventBus

internal suspend fun sosWordScanAction(
    devices: List<LbDevice>,
    chooseDevice: State<StartLearningBean.DataBean?>,
    scan: LbBleScannerV2,
    context: Context,
    errorList: MutableList<String>,
    navController: NavHostController,
) {
    // Nothing happens, not even a toast, when no device in the list has the chosen mac.
    devices.firstOrNull { it.mac == chooseDevice.value?.mac }?.let { device ->
        scan.stopScan()
        val bleTask =
            LbBleTask.Builder().build(context, device.mac, device.deviceHead)
        val result = bleTask.suspendExecuteTask(
            LbBleTask.LbBleTaskData.SetSosVoiceKet, 2, 8 * 1000L
        )
        // A null result, or any first value other than 1, takes the failure branch.
        if (result?.first == 1) {
            // Success removes every entry for this mac, so its failure count starts again from
            // zero.
            errorList.removeIf { it == chooseDevice.value?.mac }
            EventBus.getDefault().post(
                EventBusDealToast("\u8bf7\u5f00\u59cb\u8bbe\u7f6e\u558a\u8bdd\u62a5\u8b66\u5173\u952e\u8bcd")
            )
            // The screen is left only on success. After a failure the user stays here to retry.
            navController.popBackStack()
        } else {
            val count = errorList.filter { it == chooseDevice.value?.mac }
            // Repeated failures for the same device point to a version or hardware problem
            if (count.size >= 3) {
                EventBus.getDefault().post(
                    EventBusDealToast("\u8bbe\u5907\u81ea\u5b9a\u4e49\u5173\u952e\u8bcd\u5931\u8d25\uff0c\u53ef\u80fd\u662f\u8f6f\u4ef6\u7248\u672c\u6216\u8bbe\u5907\u5f02\u5e38\u5bfc\u81f4\uff0c\u8bf7\u8054\u7cfb\u552e\u540e\uff01")
                )
            } else {
                EventBus.getDefault().post(
                    EventBusDealToast("\u8bbe\u5907\u81ea\u5b9a\u4e49\u5173\u952e\u8bcd\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01")
                )
            }
        }
    }
}
