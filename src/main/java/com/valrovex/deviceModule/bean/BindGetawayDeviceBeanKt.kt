/*
 * Looks up a gateway-bound device's display name and small icon from its category and iteration
 * number; a missing or non-numeric category gives null, and so does an empty name.
 */
@file:JvmName("BindGetawayDeviceBeanKt")

package com.valrovex.deviceModule.bean

import com.valrovex.library_device.config.LbDeviceProperty

fun BindGetawayDeviceBean.deviceNameOrNull(): String? {
    return LbDeviceProperty.getDeviceName(
        deviceCategory?.toIntOrNull() ?: return null,
        deviceIterationNumber ?: "", ""
    ).takeIf { it.isNotEmpty() }
}

fun BindGetawayDeviceBean.deviceImage(): Int? {
    return LbDeviceProperty.getDeviceSmallIcon(
        deviceCategory?.toIntOrNull() ?: return null,
        deviceIterationNumber ?: ""
    )
}
