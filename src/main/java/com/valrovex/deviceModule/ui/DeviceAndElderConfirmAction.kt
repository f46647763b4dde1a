/*
 * Runs when the user confirms binding a device to an elder. It first checks room capacity, then
 * passes the collected form values to BindDeviceViewModel.initBindDevice, then checks mattress
 * setup fields, registers a BLE listener for crutch devices and calls checkDeviceStatus last.
 * Editable values arrive as Ref.ObjectRef-wrapped MutableState, so each one is read as it stands
 * when invoke runs. Every failed check shows a toast and returns before checkDeviceStatus. The
 * capacity checks return before initBindDevice, but the mattress checks return after it.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import android.view.View

import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.emoToast

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.deviceModule.util.YdkBleTool
import com.valrovex.deviceModule.viewModel.BindDeviceViewModel
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType

import kotlin.jvm.internal.Ref

class DeviceAndElderConfirmAction(
    private val deviceType: Int,
    private val deviceIterationNumber: String,
    private val position: Ref.ObjectRef<MutableState<String>>,
    private val viewModel: BindDeviceViewModel,
    private val view: View,
    private val imei: String,
    private val deviceMac: String,
    private val sign: String,
    private val elderCareObjectId: Ref.ObjectRef<MutableState<String>>,
    private val elderOrgId: Ref.ObjectRef<MutableState<String>>,
    private val version: String,
    private val platform: String,
    private val fuzhushebei: MutableState<String>,
    private val inputPosition: Ref.ObjectRef<MutableState<String>>,
    private val context: Context,
    private val gatewayId: MutableState<String>,
    private val netRequest: MutableState<NetWorkStatusEnum>,
    private val showCruErrorDialog: MutableState<Boolean>,
    private val crutchTryTime: MutableState<Int>,
    private val showCruErrorDialog2: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The empty branch means the listed type and iteration pairs skip the bedroom limit; every
        // other device goes through the else branch.
        if (
            deviceType == LbDeviceType.DEVICE_TYPE_NB_AC ||
            deviceType == LbDeviceType.DEVICE_TYPE_HOLDER ||
            (deviceType == LbDeviceType.DEVICE_TYPE_NB_T && deviceIterationNumber == "8") ||
            (deviceType == LbDeviceType.DEVICE_TYPE_NB_AN && deviceIterationNumber == "70")
        ) {
        } else {
            // Position "1" is blocked once bedDeviceList has two or more entries; the toast lists
            // the installed names, joined with 、, and the name of the new device.
            if (position.element.value == "1" && viewModel.bedDeviceList.size >= 2) {
                view.emoToast(
                    "卧室已安装${
                        viewModel.bedDeviceList.map {
                            LbDeviceProperty.getDeviceName(
                                it.deviceCategory,
                                it.deviceIterationNumber.toString()
                            )
                        }
                            .joinToString("、")
                    }，无法再安装${
                        LbDeviceProperty.getDeviceName(
                            deviceType,
                            deviceIterationNumber
                        )
                    }",
                    duration = 1800L,
                )
                return
            }
        }
        // Position "2" is blocked once washDeviceList has two or more entries, except for NB_AN
        // with iteration "70" or "3". For example, NB_AN iteration "3" passes even when three
        // washroom devices exist.
        if (position.element.value == "2" && !(deviceType == LbDeviceType.DEVICE_TYPE_NB_AN && deviceIterationNumber == "70") && viewModel.washDeviceList.size >= 2 && !(deviceType == LbDeviceType.DEVICE_TYPE_NB_AN && deviceIterationNumber == "3")) {
            view.emoToast(
                "洗手间已安装${
                    viewModel.washDeviceList.map {
                        LbDeviceProperty.getDeviceName(
                            it.deviceCategory,
                            it.deviceIterationNumber.toString()
                        )
                    }
                        .joinToString("、")
                }，无法再安装${
                    LbDeviceProperty.getDeviceName(
                        deviceType,
                        deviceIterationNumber
                    )
                }",
                duration = 1800L,
            )
            return
        }
        // A blank position is sent as "0". For fuzhushebei, the two listed labels map to NB_WT and
        // NB_WH; any other value, including an empty one, maps to NB_WR.
        viewModel.initBindDevice(
            imei,
            deviceMac,
            sign,
            elderCareObjectId.element.value,
            elderOrgId.element.value,
            deviceIterationNumber,
            deviceType,
            position.element.value.ifBlank { "0" },
            version,
            platform,
            gatewayId.value,
            when (fuzhushebei.value) {
                "跌倒报警胸牌" -> LbDeviceType.DEVICE_TYPE_NB_WT
                "定位手环" -> LbDeviceType.DEVICE_TYPE_NB_WH
                else -> LbDeviceType.DEVICE_TYPE_NB_WR
            },
            deviceIdInPrivate = if (viewModel.tz6Request.deviceCategory == LbDeviceType.DEVICE_TYPE_CAMERA.toString() && viewModel.tz6Request.deviceIterationNumber == "2") {
                // deviceIdInPrivate is set only for a camera with iteration "2", and a null
                // deviceId becomes ""; for every other device it is null.
                viewModel.tz6Request.deviceId ?: ""
            } else null,
        )
        // Copies the free-text position into deviceBean after initBindDevice has run, so the bean
        // holds the typed text as it was at confirm time.
        viewModel.deviceBean.positionDesc = inputPosition.element.value
        // These mattress checks run after initBindDevice. Iteration "0" must pass both of them.
        // For example, "0" with wifiName set but thickness blank still gets the
        // installation-settings toast.
        if (deviceType == LbDeviceType.DEVICE_TYPE_NB_AC) {
            if (deviceIterationNumber == "2" || deviceIterationNumber == "0") {
                if (viewModel.wifiName.isNullOrBlank()) {
                    view.emoToast("请进行床垫配置")
                    return
                }
            }
            if (deviceIterationNumber == "3" || deviceIterationNumber == "0" || deviceIterationNumber == "5") {
                if (viewModel.thickness.isNullOrBlank() || viewModel.material.isNullOrBlank()) {
                    view.emoToast("请进行安装设置")
                    return
                }
            }
        }
        // 拐杖
        if (deviceType == LbDeviceType.DEVICE_TYPE_NB_AG) {
            // The listener is registered before checkDeviceStatus and shares netRequest,
            // crutchTryTime and both dialog flags with the screen, so the retry count lasts across
            // callbacks.
            YdkBleTool.getInstance(context)
                .setLsBleListener(
                    DeviceAndElderBleListener(
                        viewModel = viewModel,
                        netRequest = netRequest,
                        context = context,
                        deviceMac = deviceMac,
                        imei = imei,
                        showCruErrorDialog = showCruErrorDialog,
                        crutchTryTime = crutchTryTime,
                        showCruErrorDialog2 = showCruErrorDialog2,
                    )
                )
        }
        // Reached only when every capacity and mattress check above has passed, or did not apply
        // to this device.
        viewModel.checkDeviceStatus()
    }

}
