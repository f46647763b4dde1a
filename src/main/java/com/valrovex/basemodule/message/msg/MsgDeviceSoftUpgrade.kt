/*
 * Carries a firmware update notice for a device and turns it into a one-line summary. The device
 * category and the display name both come from LbDeviceProperty lookups keyed by versionType plus
 * deviceIterationNumber. Without versionType, the category stays null and the name falls back to
 * the fixed label.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage
import com.valrovex.library_device.config.LbDeviceProperty

class MsgDeviceSoftUpgrade(
    var msgType: String? = null,
    var versionCode: String? = null,
    var versionName: String? = null,
    var versionUpdate: String? = null,
    var versionType: Int? = null,
    var deviceIterationNumber: String? = null,
) : XkBaseMessage {
    // Lazily derived from the firmware type when not set explicitly
    var deviceCategory: Int? = null
        get() {
            // A non-null lookup result is cached in the backing field. A null result is not
            // cached, so later reads repeat the lookup while versionType is set.
            return if (field != null) {
                field!!
            } else {
                if (versionType == null) {
                    null
                } else {
                    field = LbDeviceProperty.getDeviceCategoryByFirmware(
                        versionType!!,
                        deviceIterationNumber ?: ""
                    )?.first?.toIntOrNull()
                    field
                }
            }
        }

    fun getDeviceName(): String {
        var deviceName = "设备"
        if (versionType != null) {
            deviceName =
                LbDeviceProperty.getDeviceNameByFirmware(
                    versionType!!,
                    deviceIterationNumber ?: ""
                )
                    ?: "设备"
        }
        return deviceName
    }

    override fun showEasyContent(): String {
        return "${getDeviceName()}有新软件更新，新版本${versionName}"
    }
}
