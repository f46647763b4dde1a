package com.valrovex.basemodule.bean

/**
 * The remind banner's totals and its texts, stored whole by RefreshSharePreferenceUtil.
 */
data class RemindBanner(
    val remindTotal: Int,
    val newRemindTotal: Int,
    val todayRemindTotal: Int,
    val todayMedicalRemindTotal: Int,
    val todayAlarmRemindTotal: Int,
    val elderEmpty: String,
    val medicalAlarmStatus: String,
    val newStyle: Boolean
)
