/*
 * Mutable holder for a list of device records; data stays null until assigned, and each DataBean
 * field starts at zero or null.
 */
package com.valrovex.mymodule.bean.response

class StartLearningBean {
    var data: List<DataBean>? = null

    class DataBean {
        var deviceCategory = 0
        var deviceId: String? = null
        var deviceIterationNumber = 0
        var deviceTypeDesc: String? = null
        var hardwareVersion: String? = null
        var imei: String? = null
        var iotDeviceId: String? = null
        var mac: String? = null
        var positionDesc: String? = null
        var positionType = 0
        /**
         * A list, so one device may carry several integer values.
         */
        var openModel: List<Int>? = null
    }
}
