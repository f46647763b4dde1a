/*
 * Adapts a String callback to onGotoMap: the String is ignored, and the captured MsgDeviceFailure
 * is passed instead.
 */
package com.valrovex.messagemodule.ui.view

import com.valrovex.basemodule.message.msg.MsgDeviceFailure

class DeviceFailureGotoMapAction(
    private val onGotoMap: (MsgDeviceFailure) -> Unit,
    private val msg: MsgDeviceFailure
) : (String) -> Unit {

    override fun invoke(it: String) {
        onGotoMap(msg)
    }

}
