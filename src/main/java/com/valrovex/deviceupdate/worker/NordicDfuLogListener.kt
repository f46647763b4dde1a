/*
 * Receives log events from the Nordic DFU library and discards every one.
 */
package com.valrovex.deviceupdate.worker

import no.nordicsemi.android.dfu.DfuLogListener

class NordicDfuLogListener : DfuLogListener {
    override fun onLogEvent(deviceAddress: String?, level: Int, message: String?) {

    }
}
