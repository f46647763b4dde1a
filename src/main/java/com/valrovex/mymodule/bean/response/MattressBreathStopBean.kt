/*
 * Plain mutable holder of four nullable string fields, each null until set.
 */
package com.valrovex.mymodule.bean.response

class MattressBreathStopBean {
    var defaultLimitPeriod: String? = null
    var defaultTime: String? = null
    var durationTime: String? = null
    var limitPeriod: String? = null
}
