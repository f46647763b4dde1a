/*
 * Declares the routes for the start-up, main and assistant screens, mostly under the "main"
 * prefix.
 */
package com.valrovex.basemodule.navroute

/**
 * The mess, sip and rescue routes take their values as query arguments after "?". The others take
 * no arguments.
 */
object MainModuleRoute {
    //路由前缀
    const val prefix = "main"

    //欢迎页
    const val mainPath = "$prefix/main_path"

    //引导页
    const val guidePath = "$prefix/guide_path"

    //隐私政策弹框
    const val privacyDialogPath = "$prefix/privacy_path"

    //更新提示
    const val versionPath = "$prefix/version_path"

    //无监护对象
    const val noCareElderPath = "$prefix/no_care_path"

    //和主页面一起的信息展示链接
    const val messPath = "$prefix/mess_path?careObjectId={careObjectId}"

    //sip页面展示
    const val sipPath = "$prefix/sip_path?call_in={call_in}&sipAccount={sipAccount}&fromLittle={fromLittle}"

    // 快速跳转 详情
    const val QuickJumpChoosePath =
        "$prefix/QuickJumpChooseFragment?funName={funName}"

    /**
     * Resolves to "main/web_view_path", which is separate from LoginModule's web view route.
     */
    const val web_view_Path = "$prefix/web_view_path"

    //rescue_record
    const val RescueRecord = "$prefix/rescue_record?careObjectId={careObjectId}"

    const val RescueRecordDetail = "$prefix/rescue_record_detail?workId={workId}"

    //ai 模块的路由
    const val aiPre = "ai"
    /**
     * The ai routes use their own "ai" prefix instead of "main", so they resolve to "ai/ai_path"
     * and "ai/aiChatPath".
     */
    const val aiPath = "${aiPre}/ai_path"
    const val aiChatPath = "${aiPre}/aiChatPath"

}
