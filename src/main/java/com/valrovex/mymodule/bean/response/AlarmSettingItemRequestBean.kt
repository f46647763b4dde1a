/*
 * Builds an alarm configuration item whose start and end times are derived from timeType rather
 * than from what was stored.
 */
package com.valrovex.mymodule.bean.response

/**
 * 提供给设备的告警配置数据POST
 */
class AlarmSettingItemRequestBean(
    var alarmMode:Int, //告警方式，1-语音，2-电话，3-短信，4-推送，5-模式跳转
    var isOpen:Int,
    var timeType:Int,
) {
    var startTime=""
        get() {
            return when (timeType) {
                1 -> "00:00"
                2 -> "08:00"
                3 -> "20:00"
                else -> {
                    "00:00"
                }
            }
        }
        set(startTime) {
            field = startTime
        }
    var endTime=""
        get() {
            return when (timeType) {
                1 -> "00:00"
                2 -> "20:00"
                3 -> "08:00"
                else -> {
                    "00:00"
                }
            }
        }
        set(endTime) {
            field = endTime
        }
}
