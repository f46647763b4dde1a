/*
 * Describes one elder's device as an immutable data class; every field is nullable, so an explicit
 * null can replace its default of an empty string or 1.
 */
package com.valrovex.alarmmodule.bean

data class ElderDeviceBean(
    val deviceId: String? = "", //老人设备id
    val deviceCategory: Int? = 1, //设备类别
    val positionType: Int? = 1, //GPS定位类型
    val positionDesc: String? = "", //GPS定位的业务描述
    val deviceIterationNumber: Int? = 1, //版本号
    val imei: String? = "", //imei号，可能为空
    val mac: String? = "", //mac地址
    val hardwareVersion: String? = "",
    val isLatestVersion: Int? = 1, //是否是最新版本
    val iotDeviceId: String? = "",
    val deviceName: String? = "", //设备名称
)
