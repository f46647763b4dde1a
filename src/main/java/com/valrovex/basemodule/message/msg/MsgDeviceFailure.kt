/*
 * Carries a device fault message and turns it into a short notification line. It extends
 * NotificationBean with fixed constructor values and implements XkBaseMessage. showEasyContent
 * builds the text from the device category and iteration number, and isLngLatValidOrNot checks the
 * coordinates before they are used.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage
import com.valrovex.library_device.config.LbDeviceProperty

class MsgDeviceFailure(
    var msgType: String? = null,
    var local_recordId: String? = null,
    var lng: String? = null,
    var lat: String? = null,
    var coordsys: String? = null,
    var deviceCategory: Int? = 0,
    var positionDesc: String? = null,
    var careObjectName: String? = null,
    var deviceIterationNumber: String? = null,
    val positionStatus: String? = null,
    val faultDesc: String? = null,
    var gpsIsDetail: Int? = 0,
    var deviceStatus: Int? = 0,
    var power: Int? = 0,
) :
    NotificationBean(2,
        69, ""), XkBaseMessage {

    override fun showEasyContent(): String {
        // A null category becomes 0 and a null iteration number becomes an empty string before the
        // lookup, and then the fixed fault suffix is appended.
        return LbDeviceProperty.getDeviceNameShort(
            deviceCategory ?: 0,
            deviceIterationNumber ?: ""
        ) + "故障提醒"
    }

    fun isLngLatValidOrNot(): Boolean {
        // True only when both strings are non-empty and parse as doubles. The !! calls run only
        // after the emptiness checks pass, so they never see null. For example, lng "116.4" with
        // lat "abc" gives false.
        return lng.isNullOrEmpty().not()
                && lat.isNullOrEmpty().not()
                && lng!!.toDoubleOrNull() != null
                && lat!!.toDoubleOrNull() != null
    }
}
