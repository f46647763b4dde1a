package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.deviceModule.bean.UrlMessage

import org.greenrobot.eventbus.EventBus

//保存床垫和wifi
suspend fun BindDeviceViewModel.saveWifiAndMattress(urlMessage: ResponseBaseBean<UrlMessage>) {
    //绑定床垫设备 deviceCategory=床垫
    val matressBean = deviceRepository.saveMattress(
        mac = deviceBean.sign,
        deviceCategory = deviceBean.deviceCategory.toString(),
        positionType = deviceBean.positionType,
        deviceIterationNumber = deviceBean.deviceIterationNumber,
        wifi = wifiName ?: "",
        connectServer = urlMessage.body?.domain ?: "",
        careObjectId = deviceBean.careObjectId,
        affirmBind = deviceBean.affirmBind.toString()
    )
    // A failed save posts its message as a toast, closes loading and stops here, before the config save and SUCCESS.
    if (matressBean.status != "200") {
        EventBus.getDefault().post(EventBusDealToast(mes = matressBean.msg))
        requestStatus.value = NetWorkStatusEnum.INIT
        return
    }
    //判断是否为二代设备，二代设备不保存厚度材质
    if (deviceBean.deviceIterationNumber != "2") {
        //绑定床垫厚度材质设备 deviceCategory=床垫
        val matressConfigBean = deviceRepository.saveMattressConfig(
            deviceId = deviceBean.sign,
            thickness = thickness ?: "",
            material = material ?: ""
        )
        // Skipped when deviceIterationNumber is the string "2". A failed config save is also only
        // toasted.
        if (matressConfigBean.status != "200") {
            EventBus.getDefault().post(EventBusDealToast(mes = matressConfigBean.msg))
        }
    }
    //配置成功
    LogUtil.d("配置成功2")
    sharePreferencesUtil.updateAppGuardNeedRefresh(true)
    // Set last, after both saves, whether or not the config save returned status "200".
    requestStatus.value = NetWorkStatusEnum.SUCCESS
}
