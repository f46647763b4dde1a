/*
 * Handles YdkBleTool callbacks during device binding and maps them onto Compose state that the
 * caller owns. When TASK_SERVER_CONFIG succeeds, it calls viewModel.realBind(true). When that task
 * fails without the silent flag, it retries serverInfoConfig with the view model's crutch URL and
 * port, keeps count in crutchTryTime, and after three retries resets netRequest and posts a toast.
 * A silent failure, or a failure of any other task, sets netRequest to INIT and raises one of two
 * error-dialog flags. Messages and characteristic changes are only logged.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.toHexString
import com.valrovex.deviceModule.util.YdkBleTool
import com.valrovex.deviceModule.viewModel.BindDeviceViewModel

class DeviceAndElderBleListener(
    private val viewModel: BindDeviceViewModel,
    private val netRequest: MutableState<NetWorkStatusEnum>,
    private val context: Context,
    private val deviceMac: String,
    private val imei: String,
    private val showCruErrorDialog: MutableState<Boolean>,
    private val crutchTryTime: MutableState<Int>,
    private val showCruErrorDialog2: MutableState<Boolean>,
) : YdkBleTool.YdkBleListener {
    /**
     * Only the TASK_SERVER_CONFIG case moves the binding on to realBind; other task types end with
     * the log line alone.
     */
    override fun onSuccess(taskType: YdkBleTool.TaskType) {
        LogUtil.d("拐杖:onSuccess: 成功咯$taskType")
        when (taskType) {
            YdkBleTool.TaskType.TASK_SERVER_CONFIG -> {
                viewModel.realBind(true)
            }

            else -> {}
        }
    }

    override fun onMessage(msg: String?) {
        LogUtil.d("拐杖:$msg")

    }

    override fun onCharacteristicChanged(data: ByteArray?) {
        LogUtil.d("拐杖:${data?.toHexString()}")

    }

    override fun onError(errorInfo: String, isSilence: Boolean, taskType: YdkBleTool.TaskType) {
        Log.e("拐杖", "onError: $errorInfo | $isSilence")
        when (taskType) {
            YdkBleTool.TaskType.TASK_SERVER_CONFIG -> {
                // A silent failure is never retried: the request state goes back to INIT and the
                // first error dialog is shown.
                if (isSilence) {
                    netRequest.value = NetWorkStatusEnum.INIT
                    showCruErrorDialog.value = true
                } else {
                    // 自动重试
                    if (crutchTryTime.value < 3) {
                        // Counting from 0, a retry runs while the counter is 0, 1 or 2, so at most
                        // three retries follow the first failure; the fourth non-silent error goes
                        // to the else branch.
                        crutchTryTime.value = crutchTryTime.value + 1
                        LogUtil.d("拐杖重新连接")
                        Thread.sleep(500)
                        YdkBleTool.getInstance(context).serverInfoConfig(
                            deviceMac,
                            imei,
                            viewModel.crutchUrl,
                            viewModel.crutchPort.toString()
                        )
                    } else {
                        netRequest.value = NetWorkStatusEnum.INIT
                        // The counter is reset so the next attempt gets a full set of three
                        // retries again.
                        crutchTryTime.value = 0
                        EventBusDealToast.postMes("设备连接失败,请重试")
                    }
                }
            }

            else -> {
                // Failures of any task other than TASK_SERVER_CONFIG raise the second dialog flag,
                // whatever isSilence is.
                netRequest.value = NetWorkStatusEnum.INIT
                showCruErrorDialog2.value = true
            }
        }
    }
}
