/*
 * Sends the SOS voice keyword setup command over BLE to the device whose mac matches the chosen
 * item, then reports the outcome with an EventBus toast. The errorList keeps failure history
 * across calls: each failure appends the mac, and a success removes all of that mac's entries. A
 * third recorded failure for the mac switches to a different toast. Both failure branches reset
 * the start status to -1.
 */
package com.valrovex.mymodule.ui.guard

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.deviceModule.viewModel.suspendExecuteTask
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.util.LbBleTask
import com.valrovex.mymodule.bean.response.StartLearningBean
import com.valrovex.mymodule.viewModel.DefineSosViewModel
import org.greenrobot.eventbus.EventBus

internal suspend fun bindSosWordDevice(
    context: Context,
    devices: List<LbDevice>,
    chooseDevice: State<StartLearningBean.DataBean?>,
    navController: NavHostController,
    viewModel: DefineSosViewModel,
    errorList: MutableList<String>
) {
    // If no device matches the chosen mac, nothing is sent and errorList is left unchanged.
    var device = devices.find { it.mac == chooseDevice.value?.mac }
    device?.let {
        val task = LbBleTask.Builder()
            .build(context, it.mac, it.deviceHead)
        //发送设置喊话关键词任务
        val sosWord = task.suspendExecuteTask(LbBleTask.LbBleTaskData.SetSosVoiceKet, 2, 8000L)
        // Only a first value of exactly 1 counts as success; a null result or null first value
        // becomes 0 and fails.
        if ((sosWord?.first?.toInt() ?: 0) == 1) {
            // Clearing this mac restarts its failure count, so the next failure counts as 1 again.
            errorList.removeIf { i: String ->
                i == chooseDevice.value?.mac
            }
            // 请开始设置喊话关键词
            EventBus.getDefault().post(EventBusDealToast("请开始设置喊话报警关键词"))

            // 回退页面
            navController.popBackStack()
        } else {
            // 设置自定义关键词失败
            errorList.add(it.mac)
            // Counts the entries for the chosen mac, so three failures in a row give 3 and the
            // after-sales toast.
            if (errorList.filter { i: String ->
                    i == chooseDevice.value?.mac
                }.size >= 3) {
                EventBus.getDefault().post(EventBusDealToast("设备自定义关键词失败，可能是软件版本或设备异常导致，请联系售后！"))

                // 更新开始状态
                viewModel.updateStartStatus(-1)
            } else {
                // 设置自定义关键词失败，请重试！
                EventBus.getDefault().post(EventBusDealToast("设备自定义关键词失败，请重试！"))

                // 更新开始状态
                viewModel.updateStartStatus(-1)
            }
        }
    }
}
