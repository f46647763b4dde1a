/*
 * Forwards a click on a no-movement-in-house message to the view model, without touching the
 * dialog or confirming an alarm.
 */
package com.valrovex.xinke.ui

import com.valrovex.basemodule.message.msg.MsgNotMovementInHouse

internal class SetComposeViewNotMoveClickAction(
    private val activity: MainActivity,
    private val house: MsgNotMovementInHouse
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.notMoveClickAction(house)
    }
}
