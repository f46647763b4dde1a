/*
 * Holds the fields describing a device bound through a gateway, all nullable and mutable, with no
 * behaviour of its own.
 */
package com.valrovex.deviceModule.bean

class BindGetawayDeviceBean {
    var deviceId: String? = null
    var imei: String? = null
    var mac: String? = null
    var deviceCategory: String? = null
    var deviceTypeDesc: String? = null
    var matchModel: List<Int>? = null
    var deviceIterationNumber: String? = null
    var hardwareVersion: String? = null
    var iotDeviceId: String? = null
    var positionDesc: String? = null
    var positionType: String? = null
}
