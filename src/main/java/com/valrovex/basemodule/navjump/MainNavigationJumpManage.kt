/*
 * Turns main-area and ai screen requests into route strings and calls NavHostController.navigate
 * with them. No call here pops the back stack, so each one pushes a new entry on top. Arguments
 * fill query placeholders by text replacement, and default arguments leave empty or fixed values
 * in the route.
 */
package com.valrovex.basemodule.navjump

import androidx.navigation.NavHostController
import java.net.URLEncoder

object MainNavigationJumpManage {

    /**
     *  引导页面
     */
    fun gotoGuidePath(nav: NavHostController) {
        nav.navigate("main/guide_path")
    }

    /**
     * 接电话 - 呼出页面
     */
    fun gotoSipPath(
        nav: NavHostController,
        callin: Boolean,
        sipAccount: String = "",
        fromLittle: String = "0"
    ) {
        // With defaults and callin false the route is
        // "main/sip_path?call_in=false&sipAccount=&fromLittle=0".
        nav.navigate(
            "main/sip_path?call_in={call_in}&sipAccount={sipAccount}&fromLittle={fromLittle}"
                .replace("{call_in}", callin.toString())
                .replace("{sipAccount}", sipAccount)
                .replace("{fromLittle}", fromLittle)
        )
    }

    /**
     * 快捷功能区跳转
     */
    fun gotoQuickJumpChoosePath(
        nav: NavHostController,
        funName: String
    ) {
        // funName is inserted verbatim into the query.
        nav.navigate(
            "main/QuickJumpChooseFragment?funName={funName}".replace("{funName}", funName)
        )
    }

    /**
     * 联系的看护的跳转
     */
    fun gotoCarePrePath(nav: NavHostController) {
        nav.navigate("main/no_care_path")
    }

    /**
     * 版本页面跳转
     */
    fun gotoVersionPath(nav: NavHostController) {
        nav.navigate("main/version_path")
    }

    /**
     * 主页跳转
     */
    fun goToMainPath(navController: NavHostController) {
        // No popUpTo, so screens already on the stack remain below main.
        navController.navigate("main/main_path")
    }

    /**
     * 救助记录
     */
    fun goToRescueRecordPath(navController: NavHostController, careObjectId: String = "") {
        // The default empty id gives "main/rescue_record?careObjectId=" with an empty value.
        navController.navigate(
            "main/rescue_record?careObjectId={careObjectId}"
                .replace("{careObjectId}", careObjectId)
        )
    }

    /**
     * 救助记录详情
     */
    fun goToRescueRecordDetailPath(navController: NavHostController, workId: String) {
        navController.navigate("main/rescue_record_detail?workId={workId}".replace("{workId}", workId))
    }

    /**
     * 小丽的主界面
     */
    fun gotoAiFragment(nav: NavHostController) {
        nav.navigate("ai/ai_path")
    }

    /**
     * 小丽的聊天页面
     */
    fun gotoAiChatFragment(nav: NavHostController) {
        nav.navigate("ai/aiChatPath")
    }

    /**
     * 语音留言
     */
    fun goToMessPath(navController: NavHostController, careObjectId: String) {
        navController.navigate(
            "main/mess_path?careObjectId={careObjectId}".replace("{careObjectId}", careObjectId)
        )
    }

    /**
     *  加载网页
     */
    fun gotoWebPath(nav: NavHostController, title: String, url: String) {
        // Same encoding as the login web route, but targets "main/web_view_path".
        nav.navigate("main/web_view_path" + "/" + URLEncoder.encode(url, "UTF-8") + "?title=" + title)
    }

}
