/*
 * Adapts a String callback to onGotoMap, discarding the String and forwarding the captured
 * MsgDormancyMode.
 */
package com.valrovex.messagemodule.ui.view

import com.valrovex.basemodule.message.msg.MsgDormancyMode

class SleepModeGotoMapAction(
    private val onGotoMap: (MsgDormancyMode) -> Unit,
    private val msg: MsgDormancyMode
) : (String) -> Unit {

    override fun invoke(it: String) {
        onGotoMap(msg)
    }

}
