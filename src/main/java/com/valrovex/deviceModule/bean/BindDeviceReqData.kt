package com.valrovex.deviceModule.bean

class BindDeviceReqData {
    var msisdn: String? = null
    var positionDesc: String? = null
}
