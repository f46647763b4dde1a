/*
 * Defines two upgradable device kinds, each with a display title and a scan-guide image. getType
 * maps a stored name back to one of them.
 */
package com.valrovex.mymodule.bean.normal

import androidx.annotation.DrawableRes
import com.valrovex.basemodule.R

enum class UpgradeDeviceType(val title: String, @DrawableRes val imageRes: Int) {
    WEARABLE_DEVICE(
        "穿戴设备",
        R.mipmap.gif_wearable_device_scan_guide
    ),
    FIXED_DEVICE(
        "固定设备",
        R.mipmap.gif_button_device_scan_guide
    );

    companion object {
        /**
         * Matches on the constant's name and returns WEARABLE_DEVICE for any other string, so it
         * never throws the way valueOf does.
         */
        fun getType(type: String): UpgradeDeviceType {
            return when (type) {
                WEARABLE_DEVICE.name -> WEARABLE_DEVICE
                FIXED_DEVICE.name -> FIXED_DEVICE
                else -> WEARABLE_DEVICE
            }
        }
    }
}
