/*
 * Handles a successful position response. With a body, it stores the position, rebuilds the map
 * state's device detail, removes the device's saved status and cancels the polling scope. Without
 * a body, it marks the request as failed.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.mymodule.ui.view.ElderDeviceDetailBean
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class RequestResultSuccessHandler(
    private val scope: CoroutineScope,
    private val viewModel: FindDevicesMapViewModel
) : (ElderLatestPositionBean?, String?) -> Unit {
    override fun invoke(bean: ElderLatestPositionBean?, p2: String?) {
        // The message argument is only logged.
        LogUtil.d("requestResultWithTimeout requestResult onSuccess result=${p2}")
        viewModel.run {
            if (bean != null) {
                netRequest.value = NetWorkStatusEnum.SUCCESS
                elderLatestPositionBean.value = bean
                // The copy keeps every other field of the map state and replaces only the device
                // detail.
                _findDeviceMapState.value =
                    _findDeviceMapState.value.copy(
                        elderDeviceDetailBean = elderLatestPositionBean.value.run {
                            // The detail is built from the bean stored just above, and the
                            // iteration number is turned into a string.
                            ElderDeviceDetailBean(
                                deviceCategory,
                                this?.deviceIterationNumber?.toString(),
                                this?.power,
                                this?.isPositionIntact,
                                this?.positionDesc,
                                this?.lat,
                                this?.lng,
                                this?.gpsIsDetail,
                                this?.deviceStatus, 1
                            )
                        })
                // Removes the status that StartFindDeviceSuccessHandler saved with
                // addStatusToPreferences when the find started.
                removeStatusFromPreferences(deviceId)
                // Cancels the scope that runs the polling flow, which ends collection once a
                // position has arrived. The exception message shows up in logs.
                scope.cancel(
                    CancellationException("requestResultWithTimeout requestResult success cancel flow")
                )
            } else {
                // A success result with no body counts as a failure, and this path does not cancel
                // the scope.
                netRequest.value = NetWorkStatusEnum.FAIL
                LogUtil.d("requestResultWithTimeout requestResult onSuccess but body null")
            }
        }
    }

}
