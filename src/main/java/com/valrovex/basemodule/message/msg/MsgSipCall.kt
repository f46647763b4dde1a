/*
 * Carries a call alert message and implements only XkBaseMessage, so unlike the report messages it
 * does not extend NotificationBean.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * 通话告警消息
 */
class MsgSipCall(
    var msgType:String? = null,
    var careObjectId:String? = null,
    var recordId:String? = null,
    var title:String? = "",
    var deviceDesc:String? = "",
    var relationName:String? = "",
    var relationDesc:String? = "",
    var duration:Long? = 0L,
    var recordTime:Long? = 0L,
    var callStatus:Int? = 0,
    var callHistoryId:String? = ""
) : XkBaseMessage {
    /**
     * The text is built from deviceDesc, relationName and relationDesc, whose empty-string
     * defaults let an unset field add nothing to the sentence.
     */
    override fun showEasyContent(): String  = "${deviceDesc}呼叫了${relationName}（长者的${relationDesc}）"
}
