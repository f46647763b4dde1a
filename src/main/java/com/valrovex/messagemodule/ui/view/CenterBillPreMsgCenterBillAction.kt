/*
 * A single shared callback that accepts a MsgCenterBill and does nothing with it.
 */
package com.valrovex.messagemodule.ui.view

import com.valrovex.basemodule.message.msg.MsgCenterBill

object CenterBillPreMsgCenterBillAction: (MsgCenterBill) -> Unit {

    override fun invoke(it: MsgCenterBill) {
    }

}
