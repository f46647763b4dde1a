/*
 * Turns a white-list check response into either a message or a call. Codes 1, 2 and any other
 * value post an EventBusDealToast on EventBus. Code 3 stores a dispose record in dealBean, sends a
 * call command for the alarm's device in a coroutine, and then continues with processAlarmMessage.
 * Alarm details are read from alarmDialogBean each time.
 */
package com.valrovex.alarmmodule.viewModel

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.valrovex.alarmmodule.bean.AlarmDisponseBean
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.WhiteCheckBean
import com.valrovex.basemodule.util.catchLaunch

import org.greenrobot.eventbus.EventBus

private suspend fun AlarmViewModel.phoneDeviceInWhiteResponse(
    bean: ResponseBaseBean<WhiteCheckBean>?,
    deviceTypeDesc: String,
    navController: NavHostController
) {
    // Reset first, so netRequest is left at INIT whichever branch runs.
    netRequest.value= NetWorkStatusEnum.INIT
    // A null bean or body gives null here and falls to the else branch, which posts bean?.msg even
    // if it is null.
    val whiteListType = bean?.body?.whiteListType
    when (whiteListType) {
        1 -> {
            //不在白名单内
            if (alarmDialogBean.value?.orgType != null && alarmDialogBean.value?.orgType == 1) {
                EventBus.getDefault().post(
                    EventBusDealToast("请联系设备安装人${bean?.body?.bindingName ?: ""}设置通话白名单")
                )
            } else {
                EventBus.getDefault().post(
                    EventBusDealToast("您不在长者${deviceTypeDesc}的通话白名单内，请您联系运营单位添加！")
                )
            }
        }

        2 -> {
            //未生效
            EventBus.getDefault().post(EventBusDealToast("您在设备中的通话白名单还未生效，请等待生效后再试"))
        }

        3 -> {
            // dealBean lives on the view model, so it must be set before the launch below reads
            // it.
            dealBean = AlarmDisponseBean().apply {
                callContactName = deviceTypeDesc
                callContactType = 5
                disposeType = 1
                alarmId = this@phoneDeviceInWhiteResponse.alarmDialogBean.value?.alarmId ?: ""
                careObjectId =
                    this@phoneDeviceInWhiteResponse.alarmDialogBean.value?.careObjectId ?: ""
            }

            viewModelScope.catchLaunch({
                e ->
                e.dealErrorNetResult(mNetWorkUtil, messageDrawerState)
            }) {
                // dealBean is read again when the coroutine runs, and the command is sent only if
                // it still holds contact type 5.
                if (dealBean != null && dealBean!!.callContactType == 5) {
                    // Missing alarm fields fall back to "" or 0.
                    whiteRepository.sendCallCommand(
                        this@phoneDeviceInWhiteResponse.alarmDialogBean.value?.iotDeviceId ?: "",
                        this@phoneDeviceInWhiteResponse.alarmDialogBean.value?.deviceCategory ?: 0,
                        this@phoneDeviceInWhiteResponse.alarmDialogBean.value?.deviceIterationNumber
                            ?: 0,
                        this@phoneDeviceInWhiteResponse.alarmDialogBean.value?.positionType ?: 0
                    )
                }
            }
            // Runs right after the launch, without waiting for sendCallCommand; a failure there
            // goes only to dealErrorNetResult.
            processAlarmMessage(navController)
        }

        else -> {
            //不可呼叫
            EventBus.getDefault().post(EventBusDealToast(bean?.msg))
        }
    }
}
