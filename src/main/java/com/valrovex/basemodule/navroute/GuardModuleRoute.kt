/*
 * Keeps the guard module's routes: constant templates, query builders with brace defaults, and one
 * helper that navigates directly. Builders called without arguments give the template to register.
 * Called with values, they give the text to append to the matching constant. gotoEditHealthCard
 * takes a NavHostController and fills the template itself.
 */
package com.valrovex.basemodule.navroute

import androidx.navigation.NavHostController

object GuardModuleRoute {
    //路由前缀
    const val prefix = "GuardModule"

    //添加家属短信
    const val input_add_relatives = "$prefix/input_add_relatives?deviceNum={deviceNum}"

    //添加家属
    const val add_relatives = "$prefix/add_relatives"
    /**
     * The result is appended to add_relatives. Each default keeps its brace name, so calling with
     * no arguments gives the full query template with five arguments.
     */
    fun getAddRelativesParams(
        careObjectId: String = "{careObjectId}",
        deviceNum: String = "{deviceNum}",
        deviceCategory: String = "{deviceCategory}",
        addPhones: String = "{addPhones}",
        haveAddNumber: String = "{haveAddNumber}"
    ): String {
        return "?careObjectId=$careObjectId&deviceNum=$deviceNum&deviceCategory=$deviceCategory&addPhones=$addPhones&haveAddNumber=$haveAddNumber"
    }

    //如何获取老人二维码
    const val how_to_get_elder_qr = "$prefix/how_to_get_elder_qr?title={title}"

    // call
    const val call_elder = "$prefix/call_elder"
    /**
     * Gives "?careObjectId={careObjectId}" by default, or, for example, "?careObjectId=42", to
     * follow call_elder.
     */
    fun getCallElderParams(
        careObjectId: String = "{careObjectId}"
    ): String {
        return "?careObjectId=$careObjectId"
    }

    // edit_health_card

    const val edit_health_card = "${prefix}/edit_health_card?careObjectId={careObjectId}&deviceCategory={deviceCategory}&deviceIterationNumber={deviceIterationNumber}"

    /**
     * Each String.replace call swaps every copy of one brace name. With ("7", "B", "1") the result
     * is "GuardModule/edit_health_card?careObjectId=7&deviceCategory=B&deviceIterationNumber=1",
     * and that route is then navigated to.
     */
    fun gotoEditHealthCard(navHostController: NavHostController,careObjectId: String, deviceCategory: String, deviceIterationNumber: String ){
        navHostController.navigate(edit_health_card
                .replace("{careObjectId}",careObjectId)
                .replace("{deviceCategory}",deviceCategory)
                .replace("{deviceIterationNumber}",deviceIterationNumber))
    }

    // 跟踪老人
    const val follow_elder = "${prefix}/follow_elder?name={name}&careObjectId={careObjectId}"

    // 短信查看流程弹框
    const val message_check_flow = "${prefix}/message_check_flow"

    //所有设备的白名单设置
    fun getDeviceAllWhiteListPath(
        deviceJson: String = "{deviceJson}",
        careObjectId: String = "{careObjectId}"
    ): String {
        // Returns the whole route rather than just a query, so it can be used directly for both
        // registering and navigating.
        return "$prefix/device_call_white_list?deviceJson=$deviceJson&careObjectId=$careObjectId"
    }

}
