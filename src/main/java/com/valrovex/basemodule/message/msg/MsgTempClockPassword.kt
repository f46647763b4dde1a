/*
 * Temporary door-lock password message; unlike the watch messages, it does not extend
 * NotificationBean.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 *    desc   : 临时门锁密码
 */
class MsgTempClockPassword(
    var msgType: String? = null,
    var careObjectId: String? = null,
    var title: String? = null,
    var password: String? = null,
    var recordTime: String? = null,
    var content: String? = null
) :
    XkBaseMessage {
    /**
     * Returns a fixed summary; no field, the password included, is read.
     */
    override fun showEasyContent(): String {
        return "为了方便救助人员上门救援，守护中心客服生成了门锁的临时密码，请多多关注！"
    }
}
