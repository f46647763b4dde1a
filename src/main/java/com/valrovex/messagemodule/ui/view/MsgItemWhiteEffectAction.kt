/*
 * Adapts a String callback into a call of gotoElderWhite with the captured message, ignoring the
 * string.
 */
package com.valrovex.messagemodule.ui.view

import com.valrovex.basemodule.message.msg.MsgWhiteEffect

private class MsgItemWhiteEffectAction(
    private val gotoElderWhite: (MsgWhiteEffect) -> Unit,
    private val msg: MsgWhiteEffect
) : (String) -> Unit {
    override fun invoke(it: String) {
        gotoElderWhite(msg)
    }
}
