/*
 * Whitelist-took-effect message carrying device, binding and contact fields, reported to
 * NotificationBean at priority 2; deviceCategory and deviceIterationNumber are strings here,
 * unlike the Int fields of the watch messages.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 *    desc   : 白名单生效
 */
class MsgWhiteEffect(
    var local_recordId: String? = null,
    var recordId: String? = null,
    var msgType: String? = null,
    /*时间*/
    var recordTime: Long? = null,
    var deviceDesc: String? = null,
    var bindingId: String? = null,
    var bindingName: String? = null,
    var msisdn: String? = null,
    var deviceType: Int? = null,
    var name: String? = null,
    var careObjectName: String? = null,
    var careObjectId: String? = null,
    var positionDesc: String? = null,
    var deviceCategory: String? = null,
    var deviceIterationNumber: String? = null,
) : NotificationBean(2, msgType?.toIntOrNull(), careObjectId), XkBaseMessage {
    /**
     * A null name, careObjectName or deviceDesc each becomes empty text, so a missing value leaves
     * a gap instead of printing "null".
     */
    override fun showEasyContent(): String {
        return "${name ?: ""}已能正常拨打 ${careObjectName ?: ""}长者的${deviceDesc ?: ""}"
    }

}
