/*
 * Applies one position-polling response to the view model. A non-null result sets the network
 * state to success and stores the position. It then rebuilds the map detail from the elder and the
 * result, clears the saved status for the chosen device, and cancels the passed scope. A null
 * result or a failure only sets the state to FAIL and logs, leaving the scope running. A null
 * response does nothing.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.resultBase
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.PositionUtil
import com.valrovex.library_device.config.LbDeviceProperty
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun FindElderMapViewModel.`FindElderMapViewModelRequestResultWithTimeout1_3`(
    scope: CoroutineScope,
    responseBean: ResponseBaseBean<ElderLatestPositionBean>?
) {
    responseBean?.resultBase(
        apply = { result, message ->
            LogUtil.d("requestResultWithTimeout requestResult onSuccess result=$message")
            if (result != null) {
                netRequest.value = NetWorkStatusEnum.SUCCESS
                elderLatestPositionBean.value = result
                // copy keeps every other field of the current map state and replaces only the
                // detail.
                _findElderMapState.value = _findElderMapState.value.copy(
                    detail = ElderDetailBean(
                        name = elderBean.value?.name,
                        avatar = elderBean.value?.photo,
                        positionState = PositionUtil.getPositionStatusDesc(result.positionStatus),
                        deviceNameList = deviceNameList,
                        locationDeviceName = LbDeviceProperty.getDeviceNameShort(
                            result.deviceCategory ?: 0,
                            result.deviceIterationNumber.toString()
                        ),
                        deviceRechargeCapacity = result.power,
                        locationDeviceState = result.deviceStatus,
                        localDeviceCategory = result.deviceCategory ?: 0,
                        localDeviceIterationNum = result.deviceIterationNumber?.toString(),
                        locationAddress = result.positionDesc,
                        map = 1,
                        mapLat = result.lat,
                        mapLng = result.lng,
                        isDetailPosition = result.gpsIsDetail,
                        isUnWorn = result.isPositionIntact,
                        isOnline = true,
                        show5Min = ((System.currentTimeMillis() / 1000) - (result.recordTime
                            ?: 0L) < 600)
                    )
                )

                removeStatusFromPreferences(chooseDevice?.deviceId)
                // Cancelling ends every coroutine in that scope, so any further work there, such
                // as later polling, stops once a position has arrived.
                scope.cancel(CancellationException("requestResultWithTimeout requestResult success cancel flow"))
            } else {
                netRequest.value = NetWorkStatusEnum.FAIL
                LogUtil.d("requestResultWithTimeout requestResult onSuccess but body null")
            }
        },
        failure = {
            netRequest.value = NetWorkStatusEnum.FAIL
            LogUtil.d("requestResultWithTimeout requestResult onFailure error message=$it")
        }
    )
}
