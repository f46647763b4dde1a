/*
 * Builds the request "#+…=" and response "@+…=" heads from a device head string.
 */
package com.valrovex.library_device.lb_ble

class MsgBean(val lbBleHead:String,val mac: String = "") {
    val reqMsgHead get() = "#+$lbBleHead="
    val resMsgHead get() = "@+$lbBleHead="
}
