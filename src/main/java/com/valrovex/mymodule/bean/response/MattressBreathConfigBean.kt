/*
 * Holds breath-rate alert settings for a mattress, each current value paired with its default, all
 * stored as nullable strings rather than numbers.
 */
package com.valrovex.mymodule.bean.response

class MattressBreathConfigBean {

     //预警时长
     var duration: String? = null
     var defaultDuration: String? = null
     var mattressDisposeId: String? = null
     var limitPeriod: String? = null
     /**
      * Set-rate bounds kept as text, separate from the highest and lowest thresholds below.
      */
     var maxBreathSetRate: String? = null
     var minBreathSetRate: String? = null
    //呼吸提醒开关
     var breathRateReminderSwitchHigh: String? = null
     var defaultBreathRateReminderSwitchHigh: String? = null
    //上限呼吸率阈值
     var defaultHighestBreathRate: String? = null
     var highestBreathRate: String? = null

    //呼吸提醒开关
    var breathRateReminderSwitchLow: String? = null
    var defaultBreathRateReminderSwitchLow: String? = null
    //下限呼吸率阈值
    var defaultLowestBreathRate: String? = null
    var lowestBreathRate: String? = null

}
