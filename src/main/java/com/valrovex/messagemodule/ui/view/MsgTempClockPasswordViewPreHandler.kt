/*
 * A single shared (FuncMessageBase) -> Unit that ignores the message it receives.
 */
package com.valrovex.messagemodule.ui.view

import com.valrovex.messagemodule.bean.FuncMessageBase

private object MsgTempClockPasswordViewPreHandler : (FuncMessageBase) -> Unit {
    override fun invoke(it: FuncMessageBase) {
    }
}
