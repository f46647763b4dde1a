/*
 * Builds alarm-module route strings by filling {name} placeholders with String.replace, then hands
 * each string to NavHostController.navigate on the controller the caller passes in. The object
 * keeps no state, so calls do not depend on each other. Only the image URL and the head image are
 * URL-encoded; every other value goes in as given. gotoChooseDevice does nothing for a null care
 * object id, and gotoFindElderMapPath does nothing for a blank one. gotoFindElderMapPath also
 * trims the back stack in the same navigate call.
 */
package com.valrovex.basemodule.navjump

import androidx.navigation.NavHostController
import com.valrovex.basemodule.util.LogUtil
import java.net.URLEncoder

object AlarmNavigationJumpManage {

    /**
     * 报警详情页面
     * */
    fun gotoAlarmDealPath(
        nav: NavHostController, alarmId: String, careObjectId: String, unreadNumber: Int = 0
    ) {
        LogUtil.d("页面跳转报警id${alarmId}")
        // unreadNumber defaults to 0 and is written as decimal text, so 3 becomes unreadNumber=3
        // in the query.
        nav.navigate(
            "AlarmModule/alarm_detail_map_path?alarmId={alarmId}&careObjectId={careObjectId}&unreadNumber={unreadNumber}".replace("{alarmId}", alarmId)
                .replace("{careObjectId}", careObjectId)
                .replace("{unreadNumber}", unreadNumber.toString())
        )
    }

    /**
     * 查看位置
     * */
    fun gotoLookMapPath(
        nav: NavHostController, alarmId: String, elderDetail: String = ""
    ) {
        nav.navigate(
            "AlarmModule/alarm_look_map_path?alarmId={alarmId}&elderDetail={elderDetail}".replace("{alarmId}", alarmId)
                .replace("{elderDetail}", elderDetail)
        )
    }

    /**
     * 图片预览
     * */
    fun gotoImageShowPath(nav: NavHostController, imageUrl: String) {
        nav.navigate(
            "AlarmModule/ImageShowPath/{imageUrl}".replace(
                "{imageUrl}",
                URLEncoder.encode(imageUrl, "utf-8")
            )
        )
    }

    /**
     * 处理结果
     * */
    fun gotoAlarmResultPath(
        nav: NavHostController,
        alarmId: String,
        careObjectId: String,
        alarmName: String,
        elderName: String,
        dealListType: Int,
        unreadNum: Int,
        elderHeadImage: String
    ) {
        // Spaces are stripped from alarmName before it fills its path segment, so "Fall Alert"
        // becomes "FallAlert". elderHeadImage is URL-encoded for the query, while the ids and
        // elderName are inserted verbatim.
        nav.navigate(
            "AlarmModule/alarm_detail_result_path/{alarmId}/{alarmName}/{elderName}?elderHeadImage={elderHeadImage}&dealListType={dealListType}&careObjectId={careObjectId}&unreadNum={unreadNum}".replace("{alarmId}", alarmId)
                .replace("{alarmName}", alarmName.replace(" ", ""))
                .replace("{elderName}", elderName)
                .replace("{elderHeadImage}", URLEncoder.encode(elderHeadImage, "utf-8"))
                .replace("{careObjectId}", careObjectId)
                .replace("{unreadNum}", unreadNum.toString())
                .replace("{dealListType}", dealListType.toString())
        )
    }

    /**
     *已读人员
     * */
    fun gotoAlarmHaveReadPath(
        nav: NavHostController, haveReadList: String
    ) {
        // haveReadList fills a single path segment unencoded.
        nav.navigate(
            "AlarmModule/alarmHaveReadPath/{haveReadList}".replace(
                "{haveReadList}", haveReadList
            )
        )
    }

    /**
     * 查看位置去选择设备
     * */
    fun gotoChooseDevice(
        nav: NavHostController, careObjectId: String?
    ) {
        // A null careObjectId skips navigation without any other effect.
        careObjectId?.let {
            nav.navigate(
                "AlarmModule/find_elder_choose_device_path/{careObjectId}".replace(
                    "{careObjectId}", careObjectId
                )
            )
        }

    }

    /**
     * pageFlag defaults to "0". The builder block runs inside the same navigate call, so it reads
     * the destination that is current before the jump.
     */
    fun gotoFindElderMapPath(
        nav: NavHostController,
        careObjectId: String,
        deviceCategory: String,
        deviceIterationNumber: String,
        deviceId: String,
        pageFlag: String = "0",
        inclusiveLast: Boolean = false,
    ) {
        // Any blank id, such as "" or "  ", returns before navigating.
        if (careObjectId.isBlank()) {
            return
        }
        nav.navigate(
            "AlarmModule/find_elder_map_path/{careObjectId}?deviceCategory={deviceCategory}&deviceIterationNumber={deviceIterationNumber}&pageFlag={pageFlag}".replace(
                "{careObjectId}", careObjectId
            ).replace("{deviceCategory}", deviceCategory).replace(
                "{deviceIterationNumber}", deviceIterationNumber
            ).replace("{pageFlag}", pageFlag)
        ) {
            // 弹出到当前页面，inclusiveLast 决定是否一并移除当前页面
            nav.currentDestination?.route?.let { route ->
                popUpTo(route) {
                    // With false, the current screen stays beneath the new one. With true, it is
                    // removed, so back goes to the screen before it. When there is no current
                    // destination or route, no popUpTo is set.
                    inclusive = inclusiveLast
                }
            }
        }
    }



    fun gotoElderHistoryTrackPath(
        nav: NavHostController,
        careObjectId: String,
        deviceCategory: String,
        deviceIterationNumber: String
    ) {
        // The care object id, device category and iteration number each become a path segment, in
        // that order.
        nav.navigate(
            "AlarmModule/elder_history_track/{careObjectId}/{deviceCategory}/{deviceIterationNumber}"
                .replace("{careObjectId}", careObjectId)
                .replace("{deviceCategory}", deviceCategory)
                .replace("{deviceIterationNumber}", deviceIterationNumber)
        )
    }

    fun gotoElderHistoryTrackMapPath(
        nav: NavHostController,
        careObjectId: String,
        deviceCategory: String,
    ) {
        // This call mirrors gotoElderHistoryTrackPath but has no iteration-number segment.
        nav.navigate(
            "AlarmModule/elder_history_track_map/{careObjectId}/{deviceCategory}"
                .replace("{careObjectId}", careObjectId)
                .replace("{deviceCategory}", deviceCategory)
        )
    }

}
