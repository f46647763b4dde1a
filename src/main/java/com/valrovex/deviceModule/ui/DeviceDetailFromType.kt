package com.valrovex.deviceModule.ui

/**
 * Which screen opened the device detail page; passed on as the route's fromType.
 */
enum class DeviceDetailFromType {
    DEVICE_AND_ELDER_FRAGMENT_TYPE
}
