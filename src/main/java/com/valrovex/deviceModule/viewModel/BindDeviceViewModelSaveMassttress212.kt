/*
 * Saves the mattress binding on the server and then, unless the device iteration number is "2",
 * its thickness and material config, as two sequential suspend calls. Each call's response is
 * checked before the next step, so a failure at either stage ends the flow early. After a full
 * success the guard-refresh flag is set in shared preferences before SUCCESS is published.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.deviceModule.bean.UrlMessage

import org.greenrobot.eventbus.EventBus

/**
 * 保存床垫配置信息
 */
suspend fun BindDeviceViewModel.saveMassttressConfig(
    url: ResponseBaseBean<UrlMessage>
) {
    // A null wifi name or domain is sent as an empty string, not as null.
    var msg = deviceRepository.saveMattress(
        deviceBean.sign,
        deviceBean.deviceCategory.toString(),
        deviceBean.positionType,
        deviceBean.deviceIterationNumber,
        wifiName ?: "",
        url.body?.domain ?: "",
        deviceBean.careObjectId,
        deviceBean.affirmBind.toString()
    )
    // A failed save shows a toast, closes loading and stops the remaining steps.
    if (msg.status != "200") {
        EventBus.getDefault().post(EventBusDealToast(msg.msg))
        requestStatus.value = NetWorkStatusEnum.INIT
        return
    }
    // Iteration "2" devices skip the config save, so for them only the first save has to succeed.
    if (deviceBean.deviceIterationNumber != "2") {
        msg = deviceRepository.saveMattressConfig(
            deviceBean.sign,
            thickness ?: "",
            material ?: ""
        )
        if (msg.status != "200") {
            EventBus.getDefault().post(EventBusDealToast(msg.msg))
            requestStatus.value = NetWorkStatusEnum.INIT
            return
        }
    }
    LogUtil.d("配置成功2")
    sharePreferencesUtil.updateAppGuardNeedRefresh(true)
    // SUCCESS is set only when both saves returned a 200 status.
    requestStatus.value = NetWorkStatusEnum.SUCCESS
}
