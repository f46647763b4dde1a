/*
 * Wraps an optional dev_info object whose model, ble, version and imei fields are nullable
 * strings.
 */
package com.valrovex.deviceModule.bean

class Wr5dScanBean{
    var dev_info: DevInfoBean? = null

    class DevInfoBean {
        var model: String? = null
        var ble: String? = null
        var version: String? = null
        var imei: String? = null
    }
}
