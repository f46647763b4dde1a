/*
 * Wraps a nullable list of whitelisted device entries, each carrying identity, description and
 * flag fields whose codes are noted beside them.
 */
package com.valrovex.basemodule.bean

 class WhiteDeviceListBean {
    var data: List<Data>? = null

     class Data {
        var msisdn: String? = null
        var deviceId: String?=null
        var deviceType: Int? = null
        var iotDeviceId: String? = null
        var deviceIterationNumber: String? = null
        var deviceDesc: String? = null
        var positionDesc: String? = null
        /**
         * orgType is untyped, so callers must check its runtime type before use.
         */
        var orgType: Any? = null
        var sign: String? = null
        var isShow: Int? = 0// 是否显示表号 0：不显示 1：显示
        var deviceCategory: Int? = 0// 设备入网人类型（0-小程序 1-默认表号 2-白名单）
        var positionType: Int? = 0// 白名单类型（0-普通白名单，1-画像智能白名单）
        var callTypeList: List<Int>? = null// 呼叫类型集合，可多选（0-视频通话，1-语音通话，2-紧急电话，3-手表位置）
    }
}
