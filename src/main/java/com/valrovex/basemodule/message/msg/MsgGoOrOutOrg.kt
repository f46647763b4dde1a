/*
 * Describes an elder leaving or returning to an institution, with a door description and time for
 * each direction; like the home message it implements only XkBaseMessage.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * @Description:回院离院通知
 */
class MsgGoOrOutOrg(
    var msgType: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var outOrgType: Int? = null,
    var outDoorDesc: String? = null,
    var outHomeTime: Long? = null,
    var goOrgType: Int? = null,
    var inDoorDesc: String? = null,
    var goOrgTime: Long? = null,
    var durationTime: Int? = null,
    var isChangeHome: Int? = null,
    var newAddress: String? = null
) : XkBaseMessage {
    /**
     * 是否为回院
     */
    fun isBackOrgOrNot(): Boolean {
        // Null or any value other than "37" counts as leaving, which selects the 离院 text.
        return msgType == "37"
    }

    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者 ${if (isBackOrgOrNot()) "回院" else "离院"}了"
    }
}
