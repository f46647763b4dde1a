/*
 * Builds the device-and-elder binding screen. Content keeps three local flags, shows a tip dialog
 * for sleep mode and another for restart mode, and then hands the shared selection states and a
 * setup action to DeviceAndElderFragmentContent. The setup action receives setters for the local
 * flags, so the events it reports turn the dialogs on. Confirming the restart dialog turns its
 * flag back off, while the sleep dialog's confirm leaves the screen by navigating up. The same
 * view model backs both the displayed content and the setup action.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.deviceModule.viewModel.BindDeviceViewModel
import kotlin.jvm.internal.Ref

/**
 * Selection fields arrive wrapped in Ref.ObjectRef. The content is given the MutableState each
 * holder contains at composition time, while the setup action receives the holders themselves.
 */
internal class DeviceAndElderFragmentBody(
    private val navController: NavHostController,
    private val position: Ref.ObjectRef<MutableState<String>>,
    private val inputPosition: Ref.ObjectRef<MutableState<String>>,
    private val elderName: Ref.ObjectRef<MutableState<String>>,
    private val elderCareObjectId: Ref.ObjectRef<MutableState<String>>,
    private val elderOrgId: Ref.ObjectRef<MutableState<String>>,
    private val viewModel: BindDeviceViewModel,
    private val deviceType: Int,
    private val fuzhushebei: MutableState<String>,
    private val deviceIterationNumber: String,
    private val view: View,
    private val imei: String,
    private val deviceMac: String,
    private val sign: String,
    private val version: String,
    private val platform: String,
    private val context: Context,
    private val gatewayIdDelegate: MutableState<String>,
    private val netRequest: MutableState<NetWorkStatusEnum>
) {
    @Composable
    fun Content() {
        // Kept across recompositions by remember, and written only through the setNetStep lambda
        // passed to DeviceSetupAction below.
        var netStep by remember { mutableStateOf(0) }
        var sleepMode by remember { mutableStateOf(false) }
        // The dialog is drawn on every recomposition while the flag stays true; confirming
        // navigates up without clearing the flag.
        if (sleepMode) {
            TipTextDialog(
                content = "配网失败,设备已进入休眠模式,请先关机然后按照绑定流程让设备进入配网状态,再重新绑定!",
                positiveAction = {
                    navController.navigateUp()
                }
            )
        }
        // Set to true only through the setRestartMode lambda handed to DeviceSetupAction.
        var restartMode by remember { mutableStateOf(false) }
        // Confirming clears the chosen elder id and removes the tcReturnData listener. restartMode
        // itself is reset here as well.
        if (restartMode) {
            TipTextDialog(
                content = "警告:\n" +
                        "1、重启设备：“开机状态下，长按关机”、“关机状态下，短按开机”\n" +
                        "2、若设备重启后未语音播报“已联网”，请将设备重新绑定！",
                positiveAction = {
                    elderCareObjectId.element.value = ""
                    viewModel.tcReturnData.removeCailListener()
                    restartMode = false
                }
            )
        }
        // ViewModelCallback and DeviceSetupAction are built anew on each recomposition, while the
        // remembered flags survive. showFuzhushebei comes from
        // viewModel.isElderDevice(deviceType). tcReturnData, passed here as jiedanTime, is the
        // same object whose listener the restart dialog removes.
        DeviceAndElderFragmentContent(
            navController = navController,
            position = position.element,
            inputPosition = inputPosition.element,
            elderName = elderName.element,
            elderCareObjectId = elderCareObjectId.element,
            elderOrgId = elderOrgId.element,
            showFuzhushebei = viewModel.isElderDevice(deviceType),
            fuzhushebei = fuzhushebei,
            jiedanTime = viewModel.tcReturnData,
            viewModelCallback = ViewModelCallback(
                viewModel = viewModel
            ),
            onDeviceSetupAction = DeviceSetupAction(
                deviceType = deviceType,
                deviceIterationNumber = deviceIterationNumber,
                position = position,
                viewModel = viewModel,
                view = view,
                imei = imei,
                deviceMac = deviceMac,
                sign = sign,
                version = version,
                platform = platform,
                context = context,
                gatewayIdDelegate = gatewayIdDelegate,
                inputPosition = inputPosition,
                elderCareObjectId = elderCareObjectId,
                elderOrgId = elderOrgId,
                fuzhushebei = fuzhushebei,
                netRequest = netRequest,
                setNetStep = { netStep = it },
                setSleepMode = { sleepMode = it },
                setRestartMode = { restartMode = it }
            )
        )
    }
}
