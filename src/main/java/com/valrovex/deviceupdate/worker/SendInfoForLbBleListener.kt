/*
 * BLE send listener that accepts every command reply by returning true, ignoring its contents.
 */
package com.valrovex.deviceupdate.worker

import com.valrovex.library_device.lb_ble.LbUpBleUart

class SendInfoForLbBleListener : LbUpBleUart.BleSendListener {
    override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
        return true
    }
}
