/*
 * Holds a device status code, 0 by default, with optional nested care object and area position
 * details.
 */
package com.valrovex.basemodule.bean

class DeviceStatusBean(
    var status: Int? = 0,
    var careInfo: CareInfoBean? = null,
    var areaInfo: AreaInfoBean? = null
) {

    class CareInfoBean {
        var careObjectId: String? = null
        var careObjectName: String? = null
    }

    class AreaInfoBean {
        var positionDesc: String? = null
    }
}
