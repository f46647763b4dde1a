package com.valrovex.basemodule.navjump

import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.navroute.GuardModuleRoute
import java.net.URLEncoder

/**
 * Builds the GuardModule routes of GuardModuleRoute and pushes them on the given controller.
 */
object GuardNavigationJumpManage {

    //呼叫老人
    fun gotoCallElder(navController: NavHostController, careObjectId: String) {
        navController.navigate(GuardModuleRoute.call_elder + GuardModuleRoute.getCallElderParams(careObjectId))
    }

    //关注老人；不带参数时打开空的关注页
    fun gotoFollowElder(navController: NavHostController, name: String = "", careObjectId: String = "") {
        navController.navigate(
            GuardModuleRoute.follow_elder
                .replace("{name}", URLEncoder.encode(name, "UTF-8"))
                .replace("{careObjectId}", careObjectId)
        )
    }

    //如何获取老人二维码
    fun gotoHowToGetElderQr(navController: NavHostController, title: String) {
        navController.navigate(GuardModuleRoute.how_to_get_elder_qr.replace("{title}", URLEncoder.encode(title, "UTF-8")))
    }

    //短信添加家属，phoneNumber 为设备号码
    fun gotoInputAddRelative(navController: NavHostController, phoneNumber: String) {
        navController.navigate(GuardModuleRoute.input_add_relatives.replace("{deviceNum}", phoneNumber))
    }

    //设备的白名单设置，设备以 JSON 传递
    fun gotoDeviceWhiteList(navController: NavHostController, careObjectId: String, bean: BaseDevice) {
        navController.navigate(
            GuardModuleRoute.getDeviceAllWhiteListPath(URLEncoder.encode(Gson().toJson(bean), "UTF-8"), careObjectId)
        )
    }

    //编辑长者信息
    fun gotoEditElder(navController: NavHostController, careObjectId: String) {
        navController.navigate("${GuardModuleRoute.prefix}/edit_elder?careObjectId=$careObjectId")
    }

    //蓝牙设备的选择页，带上扫码得到的设备信息
    fun gotoChoiceBlue(
        navController: NavHostController, deviceMac: String, deviceHead: String, version: String,
        iMei: String, sign: String, deviceType: Int, deviceIterationNumber: String
    ) {
        navController.navigate("${GuardModuleRoute.prefix}/choice_blue?deviceMac=$deviceMac&deviceHead=$deviceHead&version=$version&iMei=$iMei&sign=$sign&deviceType=$deviceType&deviceIterationNumber=$deviceIterationNumber")
    }

    //设备详情
    fun navDeviceDetailPage(
        navController: NavHostController, fromType: String, isElderDevice: Boolean, desc: String,
        isHonor: Boolean, deviceName: String, mac: String, deviceCategory: Int, iterationNumber: String,
        elderCareObjectId: String, imei: String, showWr5dGoToSetting: Boolean
    ) {
        navController.navigate(
            "${GuardModuleRoute.prefix}/device_detail?fromType=$fromType&isElderDevice=$isElderDevice" +
                "&desc=${URLEncoder.encode(desc, "UTF-8")}&isHonor=$isHonor&deviceName=${URLEncoder.encode(deviceName, "UTF-8")}" +
                "&mac=$mac&deviceCategory=$deviceCategory&iterationNumber=$iterationNumber" +
                "&elderCareObjectId=$elderCareObjectId&imei=$imei&showWr5dGoToSetting=$showWr5dGoToSetting"
        )
    }
}
