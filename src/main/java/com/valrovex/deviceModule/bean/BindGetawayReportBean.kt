package com.valrovex.deviceModule.bean

data class BindGetawayReportBean(
    val imei: String?,
    val deviceName: String?,
    val mac: String?
)
