/*
 * Holds the nullable binding status and owner details returned for a device.
 */
package com.valrovex.deviceModule.bean

class CheckDeviceBindingBean {
    var deviceBinding: String? = null
    var name: String? = null
    var address: String? = null
    var careObjectId: String? = null
    var positionDesc: String? = null
}
