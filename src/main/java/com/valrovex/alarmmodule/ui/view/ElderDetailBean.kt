/*
 * Carries the elder and device details shown on one view; the full name stays private and is
 * reachable only as nameShort.
 */
package com.valrovex.alarmmodule.ui.view

import com.valrovex.basemodule.util.toNameShort

class ElderDetailBean(
    private val name: String?,
    val photo: String?,
    val atHome: String?,
    val deviceList: List<String>?,
    val deviceName: String?,
    val devicePower: Int?,
    val deviceStatus: String? = "0",
    val deviceCategory: Int?,
    val deviceIterationNumber: String?,
    val positionDesc: String?,
    val positionIsShow: Int?,
    val lat: String?,
    val lgt: String?,
    val gpsType: Int?,
    val positionIntact: Int?,
    val showHistory: Boolean,
    val timeIn10: Boolean,
) {


    /**
     * Recomputed on every read, and null whenever name is null.
     */
    val nameShort: String?
        get() = name?.toNameShort()

}
