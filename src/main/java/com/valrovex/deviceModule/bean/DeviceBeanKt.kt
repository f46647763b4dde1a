/*
 * Derives a device's display name and small icon from its deviceType and iteration number; a
 * missing or non-numeric type gives null, and so does an empty name.
 */
@file:JvmName("DeviceBeanKt")

package com.valrovex.deviceModule.bean

import com.valrovex.library_device.config.LbDeviceProperty

fun DeviceBean.deviceNameOrNull(): String? {
    return LbDeviceProperty.getDeviceName(
        deviceType?.toIntOrNull() ?: return null,
        deviceIterationNumber ?: "", ""
    ).takeIf { it.isNotEmpty() }
}

fun DeviceBean.deviceImage(): Int? {
    return LbDeviceProperty.getDeviceSmallIcon(
        deviceType?.toIntOrNull() ?: return null,
        deviceIterationNumber ?: ""
    )
}
