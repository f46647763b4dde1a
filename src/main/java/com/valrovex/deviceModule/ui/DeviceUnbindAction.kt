/*
 * Unbinds one bound device for the elder picked by the shared index state, choosing between the
 * view model's two unbind calls. Certain category and iteration pairs go to unBindTzDevice with
 * every value passed as a string; all others go to unBindDevice with the raw values and a device
 * sign taken from the IMEI or the MAC.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.deviceModule.viewModel.HaveInstallDeviceVIewModel
import com.valrovex.library_device.config.LbDeviceType

internal class DeviceUnbindAction(
    private val viewModel: HaveInstallDeviceVIewModel,
    private val elderList: MutableState<List<ElderBean>?>,
    private val currentDelegate: MutableState<Int?>
) : (DeviceHaveBindBean.DataBean) -> Unit {
    override fun invoke(item: DeviceHaveBindBean.DataBean) {
        // && binds tighter than ||, so each category is paired with its own iteration number, and
        // only the holder type matches at any iteration. For example, an NB_T at iteration 8 goes
        // here, while at iteration 7 it falls to unBindDevice.
        if (
            item.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AC && item.deviceIterationNumber == 6
            || item.deviceCategory == LbDeviceType.DEVICE_TYPE_HOLDER
            || item.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T && item.deviceIterationNumber == 8
            || item.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_MC && item.deviceIterationNumber == 1
            || item.deviceCategory == LbDeviceType.DEVICE_TYPE_CAMERA && item.deviceIterationNumber == 2
        ) {
            // With no elder list the care object id is empty, and with a null index the first
            // elder is used. The camera at iteration 2 is signed by iotDeviceId, the others by
            // imei.
            viewModel.unBindTzDevice(
                careObjectId = if (elderList.value == null) "" else elderList.value!![currentDelegate.value ?: 0].careObjectId,
                deviceCategory = item.deviceCategory.toString(),
                positionType = item.positionType.toString(),
                deviceIterationNumber = item.deviceIterationNumber.toString(),
                deviceSign = if (item.deviceCategory == LbDeviceType.DEVICE_TYPE_CAMERA && item.deviceIterationNumber == 2) item.iotDeviceId ?: "" else item.imei.toString(),
            )
        } else
            viewModel.unBindDevice(
                deviceCategory = item.deviceCategory,
                positionType = item.positionType,
                deviceIterationNumber = item.deviceIterationNumber,
                deviceSign = when (item.deviceCategory) {
                    // These categories are signed by IMEI and any other category by MAC; a missing
                    // value becomes an empty string.
                    LbDeviceType.DEVICE_TYPE_NB_WR,
                    LbDeviceType.DEVICE_TYPE_NB_WR1D,
                    LbDeviceType.DEVICE_TYPE_NB_WT,
                    LbDeviceType.DEVICE_TYPE_NB_WT1D,
                    LbDeviceType.DEVICE_TYPE_NB_WH,
                    LbDeviceType.DEVICE_TYPE_NB_AR,
                    LbDeviceType.DEVICE_TYPE_NB_MC,
                    LbDeviceType.DEVICE_TYPE_NB_AY -> {
                        item.imei ?: ""
                    }

                    else -> {
                        item.mac ?: ""
                    }
                },
                careObjectId = if (elderList.value == null) "" else elderList.value!![currentDelegate.value ?: 0].careObjectId
            )
    }
}
