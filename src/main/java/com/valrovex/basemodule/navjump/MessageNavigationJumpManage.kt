/*
 * Navigates to message-module screens, building the list and PDF routes through MessageModuleRoute
 * and the rest inline. Guard clauses return silently, without logging, when a required argument is
 * missing. Some routes here carry no module prefix and are passed as bare names.
 */
package com.valrovex.basemodule.navjump

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navroute.MessageModuleRoute

object MessageNavigationJumpManage {

    /**
     * 消息列表
     */
    fun gotoMsgList(nav: NavHostController, careObjectId: String, msgType: String?) {

        // A blank care object id or a null or blank msgType returns without navigating.
        if (careObjectId.isBlank()) {
            return
        }
        if (msgType.isNullOrBlank()) {
            return
        }
        // The isNullOrBlank check lets msgType be smart-cast to non-null for this call.
        nav.navigate("MessageModule/msg_list" + MessageModuleRoute.getMsgListParams(careObjectId, msgType))
    }

    /**
     * 工单服务
     */
    fun gotoWorkService(nav: NavHostController, workId: String) {
        nav.navigate("MessageModule/workServicePath?workId={workId}".replace("{workId}", workId))
    }


    /**
     *  查看长时间断电后如何开机页面
     *
     * @param deviceCategory            设备类型
     * @param deviceIterationNumber     设备迭代号
     */
    fun gotoCheckDevicePower(
        nav: NavHostController,
        deviceCategory: Int,
        deviceIterationNumber: String
    ) {
        // The Int category is converted with toString, e.g. 3 and "A" give
        // "how_check_device_power?deviceCategory=3&deviceIterationNumber=A".
        nav.navigate(
            "how_check_device_power?deviceCategory={deviceCategory}&deviceIterationNumber={deviceIterationNumber}"
                .replace("{deviceCategory}", deviceCategory.toString())
                .replace("{deviceIterationNumber}", deviceIterationNumber)
        )
    }

    /**
     *  护工的看护详情（护工的设备详情）
     */
    fun gotoNurseDetail(
        nav: NavHostController,
        careObjectId: String,
        careObjectName: String,
        time: String
    ) {
        // All three values are inserted verbatim as query values.
        nav.navigate(
            "nurse_care_detail?careObjectId={careObjectId}&careObjectName={careObjectName}&time={time}"
                .replace("{careObjectId}", careObjectId)
                .replace("{careObjectName}", careObjectName)
                .replace("{time}", time)
        )
    }

    /**
     * pdf 预览界面
     */
    fun gotoPdfShow(nav: NavHostController, pdfUrl: String, recordId: String) {
        // An empty URL returns without navigating; recordId is not checked.
        if (pdfUrl.isEmpty()) {
            return
        }
        nav.navigate(
            MessageModuleRoute.getPdfShowPath(pdfUrl, recordId)
        )
    }

}
