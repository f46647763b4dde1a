/*
 * Holds an optional Wi-Fi name and MAC, each null by default.
 */
package com.valrovex.mymodule.bean.normal

class WifiBean(
    val wifiName: String? = null,
    val wifiMac: String? = null
) {
}
