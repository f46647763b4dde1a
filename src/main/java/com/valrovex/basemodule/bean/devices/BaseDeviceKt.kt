/*
 * Maps BaseDevice fields to display values. getDevicePositionDes turns positionType codes into
 * room labels or the device's own description. getDeviceIcon picks a mipmap resource, first by
 * deviceCategory and then by deviceIterationNumber. Categories are matched against the toString()
 * text of LbDeviceType constants, so deviceCategory must hold exactly that text. An unmatched
 * category or version falls back to the unknown-device icon, except in the DS_WR branch.
 */
@file:JvmName("BaseDeviceKt")

package com.valrovex.basemodule.bean.devices

import com.valrovex.basemodule.R
import com.valrovex.library_device.config.LbDeviceType

/**
 * 获取父类设备在群组内的具体信息描述
 */
fun getDevicePositionDes(device: BaseDevice): String {
    // Codes "1" and "2" give fixed room labels. Code "9" gives deviceDesc, or "" when that is
    // null. A null or any other code gives "".
    return when (device.positionType) {
        "1" -> "卧室"  //位置类型
        "2" -> "洗手间"  //位置类型
        "9" -> device.deviceDesc ?: ""    //0：张三的床头灯，描述
        else -> {
            ""
        }
    }
}

/**
 * 获取父类设备的具体图标
 */
fun getDeviceIcon(device: BaseDevice): Int {
    val deviceIterationNumber = device.deviceIterationNumber
    // "cellPhone" is the only category matched by a literal instead of an LbDeviceType constant.
    return when (device.deviceCategory) {
        "cellPhone" -> {
            R.mipmap.icon_call_elder_phone
        }
        LbDeviceType.DEVICE_TYPE_NB_WR.toString() -> {
            // For WR only version "3" has its own icon; "2" or null shows the unknown icon.
            if (deviceIterationNumber == "3") {
                R.mipmap.icon_device_wr3
            } else R.mipmap.icon_device_unkowen
        }
        LbDeviceType.DEVICE_TYPE_NB_WR1D.toString() -> {
            R.mipmap.icon_device_wr1d
        }
        LbDeviceType.DEVICE_TYPE_NB_AG.toString() -> {
            R.mipmap.icon_device_ag
        }
        LbDeviceType.DEVICE_TYPE_NB_WT.toString() -> {
            // WT versions "2" and "3" share the wt3 icon.
            if (deviceIterationNumber == "3" || deviceIterationNumber == "2" ) {
                R.mipmap.icon_device_wt3
            } else R.mipmap.icon_device_unkowen
        }
        LbDeviceType.DEVICE_TYPE_NB_WT1D.toString() -> {
            R.mipmap.icon_device_wt1d
        }
        LbDeviceType.DEVICE_TYPE_NB_T.toString() -> {
            when (deviceIterationNumber) {
                "6" -> R.mipmap.icon_device_t6
                "7" -> R.mipmap.icon_device_t7
                "8" -> R.mipmap.icon_device_t8
                else -> {
                    R.mipmap.icon_device_unkowen
                }
            }
        }
        // Version "72" maps to the a7 resource, not an icon_device_ name.
        LbDeviceType.DEVICE_TYPE_NB_A2.toString() -> when (deviceIterationNumber) {
            "2" -> R.mipmap.icon_device_a2
            "3" -> R.mipmap.icon_device_a3
            "72" -> R.mipmap.a7
            else -> {
                R.mipmap.icon_device_unkowen
            }
        }
        LbDeviceType.DEVICE_TYPE_NB_TC.toString() -> when (deviceIterationNumber) {
            "0" -> R.mipmap.icon_device_tc
            "2", "3" -> R.mipmap.icon_device_tc2
            else -> {
                R.mipmap.icon_device_unkowen
            }
        }
        LbDeviceType.DEVICE_TYPE_DS_WR.toString() -> when (deviceIterationNumber) {
            "5" -> R.mipmap.icon_device_wr5d
            "6" -> R.mipmap.icon_device_wr7d
            "7" -> R.mipmap.icon_device_wr6d
            else -> {
                // DS_WR falls back to the wr5d icon rather than the unknown one, so a null version
                // also shows wr5d.
                R.mipmap.icon_device_wr5d
            }
        }
        else -> R.mipmap.icon_device_unkowen
    }
}
