/*
 * Carries a body temperature report message and, like the other report messages, forwards a fixed
 * 2, msgType as an Int or null, and careObjectId to NotificationBean.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * 体温测量报告消息
 */
class MsgReportTemperature (
    var recordId:String?=null,
    var msgType:String?=null,
    var careObjectId:String?=null,
    var careObjectName:String?=null,
    var deviceTypeDesc:String?=null,
    var measureTime:Long?=null,
    var bodyTemperature:Double?=null,
    var local_recordId:String?=null
) :NotificationBean(2, msgType?.toIntOrNull(), careObjectId), XkBaseMessage {
    /**
     * A null careObjectName is swapped for an empty string in the summary.
     */
    override fun showEasyContent() = "${careObjectName ?:""}长者有新的体温测量报告"

}
