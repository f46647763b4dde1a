/*
 * Constructor-built bind request; most strings default to empty text, while deviceCategory,
 * deviceIterationNumber, positionType and positionDesc have preset values and gatewayId,
 * deviceSecretKey and deviceId default to null.
 */
package com.valrovex.deviceModule.bean

import com.valrovex.library_device.config.LbDeviceType

class Tz6BindRequestBean(
    var imei: String = "",
    var mac: String = "",
    var deviceName: String = "",
    var wifiName: String = "",
    var wifiPassword: String = "",
    var connectServer: String = "",
    var careObjectId: String = "",
    var affirmBind: Int = 0,
    var deviceCategory: String = LbDeviceType.DEVICE_TYPE_NB_AC.toString(),
    var deviceIterationNumber: String = "6",
    var positionType: String = "1",
    var positionDesc: String = "卧室",
    var gatewayId: String? = null,
    var deviceSecretKey: String? = null,
    var deviceId: String? = null,
)
