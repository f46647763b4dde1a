/*
 * Describes one call target by a required name, with optional number, device and signature
 * details; callContactType starts at 1.
 */
package com.valrovex.alarmmodule.bean

data class CallItemBean(
    var name: String,
    var phone: String? = null,
    var callContactType: Int = 1,
    var msisdn: String? = null, // 号码
    var deviceType: Int? = null,
    var contactsType: Int? = 0,
    var deviceIterationNumber: String? = null, // 设备迭代版本号
    var sign: String? = null, // 签名
    var isSip: Boolean = false,
    var deviceId: String? = null,
)
