/*
 * Watch-fully-charged message registered with NotificationBean at priority 2; msgType "7" becomes
 * 7, while "x" or null becomes null.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 *    desc   : 手表充电完成
 */
class MsgWatchPowerFulled(
    var local_recordId: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var msgType: String? = null,

    /*时间*/
    var recordTime: Long? = null,
    var deviceCategory: Int? = null,
    var deviceIterationNumber: Int? = null,
    var deviceTypeDesc: String? = null
) : NotificationBean(2, msgType?.toIntOrNull(), careObjectId), XkBaseMessage {
    /**
     * Falls back to a generic device label when deviceTypeDesc is null.
     */
    fun getDeviceName(): String {
        return deviceTypeDesc ?: "设备"
    }


    /**
     * Uses the same fallback as getDeviceName.
     */
    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者的${deviceTypeDesc ?: "设备"}已充满电,请通知长者佩戴!"
    }

}
