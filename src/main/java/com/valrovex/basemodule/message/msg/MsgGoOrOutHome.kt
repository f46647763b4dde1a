/*
 * Describes an elder leaving or returning home; unlike the alert messages it does not extend
 * NotificationBean, and its summary uses only msgType and the name.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * @Description:外出回家通知
 */
class MsgGoOrOutHome(
    var msgType: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var outOrgType: Int? = null,
    var outHomeTime: Long? = null,
    var goOrgType: Int? = null,
    var goHomeTime: Long? = null,
    var durationTime: Int? = null,
    var isChangeHome: Int? = null,
    var newAddress: String? = null
) : XkBaseMessage {
    /**
     * 是否为回家
     */
    fun isBackHomeOrNot(): Boolean {
        // Any other value, including null, counts as leaving home.
        return msgType == "31"
    }

    override fun showEasyContent(): String {
        return "${careObjectName?:""}长者 ${if (isBackHomeOrNot()) "回家" else "离家"}了"
    }

}
