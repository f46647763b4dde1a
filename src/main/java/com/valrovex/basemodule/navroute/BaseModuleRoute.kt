/*
 * Defines routes for the shared base screens, either as constant templates or as functions that
 * build them. Called with their defaults, the functions return the template with braces. Called
 * with values, they return the text used to navigate.
 */
package com.valrovex.basemodule.navroute

object BaseModuleRoute {
    //BaseModule 前缀
    const val prefix = "BaseModule"

    //图片查看路径
    const val imageShowPath = "$prefix/imagesShow?imageLists={imageLists}&imageIndex={imageIndex}"

    const val ContactEditOrAddFragment = "$prefix/ContactEditOrAddFragment"
    /**
     * Returns only the query part, which goes after ContactEditOrAddFragment. With no arguments it
     * gives "?jsonInfo={jsonInfo}&index={index}", and with values it gives, for example,
     * "?jsonInfo=abc&index=2". Values are inserted as given.
     */
    fun getContactEditOrAddFragmentParams(
        jsonInfo: String = "{jsonInfo}",
        index: String = "{index}"
    ): String {
        return "?jsonInfo=$jsonInfo&index=$index"
    }

    // 带类型的通讯录编辑或添加页面
    fun getContactWithTypeEditOrAddFragmentPath(
        jsonInfo: String = "{jsonInfo}",
        index: String = "{index}"
    ): String {
        // Unlike the other helpers here, this one returns the whole route, including the prefix
        // and the page name.
        return "$prefix/ContactWithTypeEditOrAddFragment?jsonInfo=$jsonInfo&index=$index"
    }

    //老人二维码
    const val elderQrFragment = "$prefix/elderQrFragment"
    /**
     * Works like getContactEditOrAddFragmentParams and returns the query part that follows
     * elderQrFragment.
     */
    fun getElderQrFragmentParams(
        careObjectId: String = "{careObjectId}",
        elderName: String = "{elderName}"
    ): String {
        return "?careObjectId=$careObjectId&elderName=$elderName"
    }

    //扫码
    const val scanFragment = "$prefix/scanFragment"

    //AI诊断结果页面
    const val DiagnoseResultPath = "$prefix/DiagnoseResult"

    //没有网络的时候显示这个页面
    const val showHowDoNoNetworkPath = "$prefix/howDoNoNetWork"

}
