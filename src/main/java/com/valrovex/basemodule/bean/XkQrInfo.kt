/*
 * Builds and recognizes the app's QR payloads. The factory wraps an elder record with app type "1"
 * and version "0". The two checkers parse scanned JSON through the shared Moshi instance. Each
 * checker first does quick substring tests for the required key names, then parses. It returns
 * null instead of throwing when parsing fails.
 */
package com.valrovex.basemodule.bean

import com.valrovex.basemodule.hiltModule.MoshiModule

/**
 * 小可二维码
 */
class XkQrInfo(
    var appType: String? = null,
    var data: XkQrElderInfo? = null,
    var version: String? = null,
) {
    companion object{

        val APP_TYPE_XK = "1"//app标识

        /**
         * 快速构建 小可二维码数据
         */
        fun getXkElderVersionQr(careObjectId:String, name : String):XkQrInfo{
           return XkQrInfo(APP_TYPE_XK, XkQrElderInfo(careObjectId,name), "0")
        }

        /**
         * 检测json是否符合app的二维码识别类
         * 如果符合则返回实体类
         * jsonStr: 待识别字段
         * showToast: 不符合时是否展示提示
         */
        fun isXkQrOrNull(jsonStr: String,showToast : Boolean = true): XkQrInfo? {
            // These are plain substring tests, so a key name that appears inside some value also
            // passes; the parse below is the real check.
            if (jsonStr.contains("careObjectId") && jsonStr.contains("name") && jsonStr.contains("appType")&& jsonStr.contains("version")) {
                return try {
                    val qrInfo = MoshiModule.providerMoshi().adapter(XkQrInfo::class.java).fromJson(jsonStr)
                    // A null parse result gives a null appType, which does not equal "1", so it
                    // takes the toast branch as well.
                    if (qrInfo?.appType.equals(APP_TYPE_XK)) {//匹配不上也返回null
                        qrInfo
                    } else {
                        if (showToast) EventBusDealToast.postMes("请扫描正确的二维码")
                        null
                    }
                } catch (e: Exception) {
                    // A malformed payload returns null without a toast, even when showToast is
                    // true.
                    null
                }
            }
            return null
        }

        /**
         * 检测json是否符合子女app的二维码识别类
         * 如果符合则返回实体类   与isXkQrOrNull 区别
         * 子女端二维码无appType 与 version
         * jsonStr: 待识别字段
         */
        fun isChildAppQrOrNull(jsonStr: String): XkQrElderInfo? {
            // Only two key names are needed here, because child-app codes carry no appType or
            // version.
            if (jsonStr.contains("careObjectId") && jsonStr.contains("name") ) {
                return try {
                   MoshiModule.providerMoshi().adapter(XkQrElderInfo::class.java).fromJson(jsonStr)
                } catch (e: Exception) {
                   null
                }
            }
            return null
        }
    }

}
