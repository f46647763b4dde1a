/*
 * Carries a heart-rate alert for one elder, with the rate, lowest and highest values and alert
 * time; msgType and careObjectId feed NotificationBean as in the other alerts.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * @Description:心率异常提醒
 */
class MsgHeartAbnormal (
    var local_recordId: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var msgType: String? = null,
    var heartRate: String? = null,
    var activityDesc: String? = null,//异常时列表描述
    var isShowActivity: String? = null,//是否显示动态
    var heartRateTypeDesc: String? = null,
    var heartRateAbnormalTime: Long? = null,
    var lowestHeartRate:Int? = null,
    var highestHeartRate:Int? = null
):NotificationBean(2,msgType?.toIntOrNull(),careObjectId),XkBaseMessage{
    override fun showEasyContent(): String {
        // The summary leaves out the rate values; only the name varies.
        return "${careObjectName?:""}长者心率异常提醒"
    }

}
