/*
 * Handles a successful latest-position response. It saves the position on the owner, then rebuilds
 * the detail bean in _findElderMapState. The bean combines the elder's name and photo from
 * elderBean and the selector keys from deviceNameList with the position, power, status and device
 * fields of the response.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.PositionUtil
import com.valrovex.library_device.config.LbDeviceProperty

class ElderLatestPositionSuccessHandler(
    private val owner: FindElderMapViewModel
)  {
    operator fun invoke(elderLatestPositionBean: ElderLatestPositionBean?) {
        // The position is stored even when it is null, but the detail state is only rebuilt for a
        // non-null value.
        owner.elderLatestPositionBean.value = elderLatestPositionBean
        LogUtil.d("getElderLatestPosition onSuccess result=$elderLatestPositionBean")
        elderLatestPositionBean?.apply {
            owner._findElderMapState.value =
                owner._findElderMapState.value.copy(
                    elderDetailBean = ElderDetailBean(
                        name = owner.elderBean.value?.name,
                        photo = owner.elderBean.value?.photo,
                        atHome = PositionUtil.getPositionStatusDesc(
                            positionStatus
                        ),
                        deviceList = owner.deviceNameList,
                        deviceName = LbDeviceProperty.getDeviceNameShort(
                            deviceCategory ?: 0,
                            deviceIterationNumber.toString()
                        ),
                        devicePower = power,
                        deviceStatus = deviceStatus,
                        deviceCategory = deviceCategory ?: 0,
                        deviceIterationNumber = deviceIterationNumber?.toString(),
                        positionDesc = positionDesc,
                        positionIsShow = 1,
                        lat = lat,
                        lgt = lng,
                        gpsType = gpsIsDetail,
                        positionIntact = isPositionIntact,
                        showHistory = true,
                        timeIn10 = (System.currentTimeMillis() / 1000)-(recordTime?: 0)< 10*60
                    )
                )
        }
    }
}
