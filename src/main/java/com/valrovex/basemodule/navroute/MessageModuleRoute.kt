/*
 * Lists the message screen routes. Not all of them carry the MessageModule prefix:
 * nurse_care_detail, the device power guide and the pdf route start directly with their page
 * names.
 */
package com.valrovex.basemodule.navroute

object MessageModuleRoute {
    //路由前缀
    const val prefix = "MessageModule"

    //消息中心
    const val msg_list = "$prefix/msg_list"

    /**
     * Returns only the query part that follows msg_list. Without arguments this is
     * "?careObjectId={careObjectId}&msgType={msgType}".
     */
    fun getMsgListParams(careObjectId: String = "{careObjectId}", msgType: String = "{msgType}"): String {
        return "?careObjectId=$careObjectId&msgType=$msgType"
    }

    // workService

    const val workServicePath =
        "$prefix/workServicePath?workId={workId}"

    // nurse_care_detail

    const val nurse_care_detail = "nurse_care_detail?careObjectId={careObjectId}&careObjectName={careObjectName}&time={time}"

    // 如何检查设备电量
    const val path_how_check_device_power = "how_check_device_power?deviceCategory={deviceCategory}&deviceIterationNumber={deviceIterationNumber}"

    // pdf 预览界面
    fun getPdfShowPath(
        pdfUrl: String = "{pdfUrl}",
        recordId: String = "{recordId}"
    ): String {
        // Gives "pdf_show?pdfUrl={pdfUrl}&recordId={recordId}" by default. A URL passed as pdfUrl
        // is inserted as given.
        return "pdf_show?pdfUrl=$pdfUrl&recordId=$recordId"
    }

}
