/*
 * Maps a position id to a fixed display name and an image resource, and lets a user-set name
 * replace the fixed name. Only ids "1", "2", "6" and "9" are known; any other id gives an empty
 * name and a transparent image.
 */
package com.valrovex.deviceModule.util

import com.valrovex.devicemodule.R

class SetUpPositionInfo(val positionId: String) {
    var userDesName: String? = null

    fun getPositionEnumName(): String {
        return when (positionId) {
            "1" -> "卧室"
            "2" -> "洗手间"
            "6" -> "客厅"
            "9" -> "其他位置"
            else -> ""
        }
    }

    fun getImageRes(): Int {
        return when (positionId) {
            "1" -> R.mipmap.img_device_bed_room_sign
            "2" -> R.mipmap.img_device_wash_room_sign
            "6" -> R.mipmap.img_device_custom_room_sign
            "9" -> R.mipmap.img_device_other_position
            else -> {
                // The fallback image comes from the base module's R, not from this module's R.
                com.valrovex.basemodule.R.mipmap.img_transparent
            }
        }
    }

    /**
     * A null or empty userDesName falls back to the fixed name. For example, id "6" with
     * userDesName "" returns the id-6 name.
     */
    fun getUserDesNameOrEnumName(): String {
        return if (userDesName.isNullOrEmpty()) {
            getPositionEnumName()
        } else userDesName ?: ""
    }
}
