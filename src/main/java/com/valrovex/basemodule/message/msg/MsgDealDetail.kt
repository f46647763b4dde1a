package com.valrovex.basemodule.message.msg

/**
 * One interaction record of a work order message, as listed in a message's interactiveMessages.
 */
class MsgDealDetail(
    var recordContactName: String? = null,
    var recordContent: String? = null,
    var createTime: Long? = null,
)
