/*
 * Carries a dormancy mode change for a care object's device. It turns the change into one line
 * built from the object name, the device type description and the entering-or-exiting wording
 * chosen by getModeStatusDes.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

class MsgDormancyMode(
    var msgType: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var deviceTypeDesc: String? = null,
    var modeStatus: Int? = null,
    var positionDesc: String? = null,
    var lng: String? = null,
    var lat: String? = null,
    var coordsys: String? = null,
    var gpsIsDetail: String? = null,
    var deviceCategory: Int? = null,
    var deviceIterationNumber: String? = null,
    var power: Int? = null,
) : XkBaseMessage {

    fun getModeStatusDes(): String {
        // Only a modeStatus of 1 picks the entering wording. Null and every other value, such as 0
        // or 2, pick the exiting wording.
        return if (modeStatus == null) "退出" else {
            if (modeStatus == 1) "进入"
            else "退出"
        }
    }

    fun isLngLatValidOrNot(): Boolean {
        return lng.isNullOrEmpty().not()
                && lat.isNullOrEmpty().not()
                && lng!!.toDoubleOrNull() != null
                && lat!!.toDoubleOrNull() != null
    }

    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}${deviceTypeDesc ?: ""}${getModeStatusDes()}休眠模式"
    }

}
