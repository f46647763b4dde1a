package com.valrovex.guardmodule.graph

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.navjump.BaseNavigationJumpManage
import com.valrovex.basemodule.navjump.GuardNavigationJumpManage
import com.valrovex.basemodule.navroute.GuardModuleRoute

/**
 * The callbacks and argument types that guardModuleGraph hands to its screens.
 */

// 可选的字符串参数，缺省时为 null
private fun NavArgumentBuilder.optionalString() {
    type = NavType.StringType
    nullable = true
}

internal val NavArgumentBuilder.callElderCareObjectIdArgument get() = optionalString()
internal val NavArgumentBuilder.whiteListCareObjectIdArgument get() = optionalString()
internal val NavArgumentBuilder.deviceJsonArgument get() = optionalString()
internal val NavArgumentBuilder.addRelativesCareObjectIdArgument get() = optionalString()
internal val NavArgumentBuilder.deviceNumArgument get() = optionalString()

private fun NavHostController.backAction(): () -> Unit = { popBackStack() }

// 呼叫长者：设备的白名单设置 / 返回
internal fun NavHostController.callElderWhiteListAction(): (BaseDevice, String) -> Unit =
    { device, careObjectId -> GuardNavigationJumpManage.gotoDeviceWhiteList(this, careObjectId, device) }

internal fun NavHostController.callElderBackAction() = backAction()

// 白名单设置：返回 / 添加家属
internal fun NavHostController.deviceCallAction() = backAction()

internal fun NavHostController.deviceCallConfirmAction(device: BaseDevice): (String, String, String, Int) -> Unit =
    { careObjectId, deviceNum, addPhones, haveAddNumber ->
        navigate(
            GuardModuleRoute.add_relatives + GuardModuleRoute.getAddRelativesParams(
                careObjectId, deviceNum, device.deviceCategory ?: "", addPhones, haveAddNumber.toString()
            )
        )
    }

// 关注长者：返回 / 如何获取长者二维码 / 扫码（结果以 "scan" 为键返回）
internal fun NavHostController.followElderBackAction() = backAction()

internal fun NavHostController.followElderScanIntroduceAction(): () -> Unit =
    { GuardNavigationJumpManage.gotoHowToGetElderQr(this, "如何获取长者二维码") }

internal fun NavHostController.followElderScanAction(): () -> Unit =
    { BaseNavigationJumpManage.gotoScan(this, "scan") }

internal fun NavHostController.scanElderQrAction() = backAction()
