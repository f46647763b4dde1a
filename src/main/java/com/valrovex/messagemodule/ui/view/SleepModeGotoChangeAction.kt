/*
 * Adapts a String callback to onGotoChange, discarding the String and passing the captured
 * MsgDormancyMode.
 */
package com.valrovex.messagemodule.ui.view

import com.valrovex.basemodule.message.msg.MsgDormancyMode

class SleepModeGotoChangeAction(
    private val onGotoChange: (MsgDormancyMode) -> Unit,
    private val msg: MsgDormancyMode
) : (String) -> Unit {

    override fun invoke(it: String) {
        onGotoChange(msg)
    }

}
