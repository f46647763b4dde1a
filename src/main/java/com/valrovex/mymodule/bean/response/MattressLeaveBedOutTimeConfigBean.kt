/*
 * Mutable holder of ten nullable string fields, several pairing a current value with a
 * default-prefixed one; isOpen is text rather than a boolean, and every field starts null.
 */
package com.valrovex.mymodule.bean.response

class MattressLeaveBedOutTimeConfigBean {

    var defaultEndTime: String? = null
    var defaultLimitPeriod: String? = null
    var defaultStartTime: String? = null
    var defaultTime: String? = null
    var durationTime: String? = null
    var endTime: String? = null
    var isOpen: String? = null
    var limitPeriod: String? = null
    var mattressDisposeId: String? = null
    var startTime: String? = null

}
