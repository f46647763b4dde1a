/*
 * Pairs a scanned LbDevice and its SoftwareInfoBean list with display, signal and version fields
 * for one device's update.
 */
package com.valrovex.mymodule.bean.normal

import com.valrovex.library_device.bean.LbDevice
import com.valrovex.mymodule.bean.response.SoftwareInfoBean

/**
 * Only scanDeviceInfo and softwareInfoBean have no defaults, so every construction must pass both.
 */
data class WrapUpdateBean(
    val devName: String = "",
    val imgRes: Int = 0,
    val rssi: Int = 0,
    val mac: String = "",
    val curVersion: String = "",
    val haveNewVersion: Boolean = false,
    val updateStatus: UpdateStatus = UpdateStatus.Unknown,
    val scanDeviceInfo: LbDevice,
    val softwareInfoBean: List<SoftwareInfoBean>
)
