package com.valrovex.deviceModule.bean

class IotDeviceBean {
    var iotDeviceId: String? = null
    var productId: String? = null
    var featureStr: String? = null
    var platformType: String? = null
    var heartTime: String? = null
    var username: String? = null
}
