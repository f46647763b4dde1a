/*
 * Carries one nullable device secret key, null until set.
 */
package com.valrovex.deviceModule.bean

class DeviceSecretBean {
    var deviceSecretKey: String?= null
}
