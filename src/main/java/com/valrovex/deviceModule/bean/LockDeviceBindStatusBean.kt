/*
 * Mutable holder of nullable binding and location strings, all null by default.
 */
package com.valrovex.deviceModule.bean

class LockDeviceBindStatusBean(
    var isBinding: String? = null,
    var name: String? = null,
    var careObjectId: String? = null,
    var orgId: String? = null,
    var orgType: String? = null,
    var address: String? = null,
    var positionDesc: String? = null
) {
    /**
     * True only for the exact string "1"; null or any other text gives false.
     */
    fun hasDeviceBind(): Boolean {
        return isBinding == "1"
    }

}
