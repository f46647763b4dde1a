/*
 * Carries a device unbind message and describes which account unbound which care object's device.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

class MsgDeviceUnbind(
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var accountName: String? = null,
    var accountId: String? = null,
    var recordTime: Long? = null,
    var msgType: String? = null,
    var deviceName: String? = null,
    var deviceType: Int? = null,
    var address: String? = null,
    var positionDesc: String? = null
) : XkBaseMessage {
    override fun showEasyContent(): String {
        // Null account, care-object and device names all become empty strings, so the text never
        // contains the word null.
        val userName = accountName ?: ""
        val caremoName = careObjectName ?: ""
        return "$userName" + "解绑了 $caremoName" + "长者" + " 的${deviceName ?: ""}"
    }
}
