/*
 * Response model listing a care object's devices. Each DataBean holds one device's ids, names and
 * numeric category codes, which default to 0.
 */
package com.valrovex.guardmodule.bean

class ElderTabList {
    var data: List<DataBean>? = null

    class DataBean {
        var careObjectId: String? = null
        var deviceCategory = 0
        var deviceDesc: String? = null
        var deviceId: String? = null
        var deviceIterationNumber = 0
        var deviceName: String? = null
        var healthDeviceCategory = 0
        var healthDeviceCategoryName: String? = null
    }
}
