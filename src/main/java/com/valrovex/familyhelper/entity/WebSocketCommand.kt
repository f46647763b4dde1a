package com.valrovex.familyhelper.entity

object WebSocketCommand {
    const val CMD_CALENDAR = "calendar"
    const val CMD_WEATHER = "weather"
    const val CMD_TEMPERATURE = "temperature"

    const val CMD_BLOOD_OXYGEN = "blood_oxygen"
    const val CMD_BLOOD_SUGAR = "blood_sugar"
    const val CMD_BLOOD_PRESSURE = "blood_pressure"
    const val CMD_SWITCH_ELDER = "switch_elder"
    const val CMD_CALL_HOSPITAL = "call_hospital"
    const val CMD_VITAL_SIGNS = "vital_signs"
    /**
     * The value is plural "settings" while the constant name is singular.
     */
    const val CMD_SETTING = "settings"
    const val CMD_MY_SERVICE = "my_service"
    const val CMD_HEALTH_REPORT = "health_report"
    const val CMD_REHABILITATION_GUIDANCE = "rehabilitation_guidance"
    const val CMD_HOME_SERVICE = "home_service"
    const val CMD_NURSING_HOME = "nursing_home"
    const val CMD_MEDICINE_HOME = "medicine_home"
    const val CMD_NURSE_HOME = "nurse_home"
    const val CMD_ONLINE_CONSULTATION ="online_consultation"
    const val CMD_MEDICINE_CONSULTATION = "medicine_consultation"

    /**
     * These values match the HTTP status codes 200, 400, 404 and 408.
     */
    const val CMD_OK_CODE = 200
    const val CMD_PARAM_ER_CODE = 400
    const val CMD_PARAM_NOT_FOUND_CODE = 404
    const val CMD_EXE_ER_CODE = 408

    /**
     * Holds the same nineteen commands in the same order as CMD_TO_NAME_MAP, so a new command
     * constant needs an entry in both.
     */
    val CMD_LIST = listOf(
        CMD_CALENDAR,
        CMD_WEATHER,
        CMD_TEMPERATURE,

        CMD_BLOOD_OXYGEN,
        CMD_BLOOD_SUGAR,
        CMD_BLOOD_PRESSURE,
        CMD_SWITCH_ELDER,
        CMD_CALL_HOSPITAL,
        CMD_VITAL_SIGNS,
        CMD_SETTING,
        CMD_MY_SERVICE,
        CMD_HEALTH_REPORT,
        CMD_REHABILITATION_GUIDANCE,
        CMD_HOME_SERVICE,
        CMD_NURSING_HOME,
        CMD_MEDICINE_HOME,
        CMD_NURSE_HOME,
        CMD_ONLINE_CONSULTATION,
        CMD_MEDICINE_CONSULTATION
    )

    /**
     * Maps each command key to its Chinese display name. An unknown key gives null from get, so
     * callers must handle a missing name.
     */
    val CMD_TO_NAME_MAP = mapOf<String, String>(
        CMD_CALENDAR to "日历",
        CMD_WEATHER to "天气",
        CMD_TEMPERATURE to "体温",

        CMD_BLOOD_OXYGEN to "血氧",
        CMD_BLOOD_SUGAR to "血糖",
        CMD_BLOOD_PRESSURE to "血压",
        CMD_SWITCH_ELDER to "切换长者",
        CMD_CALL_HOSPITAL to "呼叫医院",
        CMD_VITAL_SIGNS to "体征数据",
        CMD_SETTING to "设置中心",
        CMD_MY_SERVICE to "我的服务",
        CMD_HEALTH_REPORT to "健康报告",
        CMD_REHABILITATION_GUIDANCE to "康复指导",
        CMD_HOME_SERVICE to "居家服务",
        CMD_NURSING_HOME to "看护到家",
        CMD_MEDICINE_HOME to "送药到家",
        CMD_NURSE_HOME to "护士到家",
        CMD_ONLINE_CONSULTATION to "在线问诊",
        CMD_MEDICINE_CONSULTATION to "用药咨询"
    )
}
