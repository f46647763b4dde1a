/*
 * Mutable holder of twelve nullable string fields, most pairing a current value with a
 * default-prefixed counterpart; every field starts null, so readers must handle a missing value
 * and parse any numbers or switches from text.
 */
package com.valrovex.mymodule.bean.response

class MattressHeartConfigBean {

    var defaultDuration: String? = null
    var defaultHeartRateReminderSwitchHigh: String? = null
    var defaultHeartRateReminderSwitchLow: String? = null
    var defaultHighestHeartRate: String? = null
    var defaultLowestHeartRate: String? = null
    var duration: String? = null
    var heartRateReminderSwitchHigh: String? = null
    var heartRateReminderSwitchLow: String? = null
    var highestHeartRate: String? = null
    var limitPeriod: String? = null
    var lowestHeartRate: String? = null
    var mattressDisposeId: String? = null

}
