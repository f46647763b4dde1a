/*
 * Holds one device's detail fields as read-only nullable values; only deviceStatus has a default,
 * an empty string.
 */
package com.valrovex.mymodule.ui.view

class ElderDeviceDetailBean(
    val deviceCategory: Int?,
    val deviceIterationNumber: String?,
    val devicePower: Int?,
    val positionIntact: Int?,
    val positionDesc: String?,
    val lat: String?,
    val lgt: String?,
    val gpsType: Int?,
    val deviceStatus: String? = "",
    val positionIsShow: Int?
)
