/*
 * Handles a command reply by closing the file stream and setting the worker's status to
 * STATUS_STEP_THREE_SEND.
 */
package com.valrovex.deviceupdate.worker

import com.valrovex.library_device.lb_ble.LbUpBleUart
import java.io.FileInputStream

class SendInitPackageListener(private val stream: FileInputStream, private val worker: DeviceDfuWorker) : LbUpBleUart.BleSendListener {
    override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
        stream.close()
        worker.status = DeviceDfuWorker.VERIFY_STATUS.STATUS_STEP_THREE_SEND
        // Returns true whatever the result byte says.
        return true
    }
}
