/*
 * Holds a body-temperature alert. The constructor passes NotificationBean the fixed 2, msgType
 * parsed to an Int ("3" gives 3, "abc" gives null) and careObjectId.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

class MsgBodyTemperatureAbnormal(
    var local_recordId:String? = null,
    var recordId: String? = null,
    var msgType: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var measureTime: Long? = null,
    var deviceTypeDesc: String? = null,
    var bodyTemperature: String? = null,
    var status: Int? = null,
    var statusStr: String? = null
) : NotificationBean(2,msgType?.toIntOrNull(),careObjectId), XkBaseMessage {
    /**
     * Status 0 gives the fever label and 1 gives the high-fever label; any other value, including
     * null, returns an empty string.
     */
    fun getAbnormalDes():String{
        when(status) {
            0->{
                return "发热"
            }
            1->{
                return "高烧"
            }
            else-> return ""
        }
    }

    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者体温异常提醒"
    }
}
