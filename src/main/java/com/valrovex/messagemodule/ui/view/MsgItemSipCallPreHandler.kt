/*
 * Provides a handler object usable wherever a (FuncMessageBase) -> Unit is expected.
 */
package com.valrovex.messagemodule.ui.view

import com.valrovex.messagemodule.bean.FuncMessageBase

// No-op message handler
private object MsgItemSipCallPreHandler : (FuncMessageBase) -> Unit {
    override fun invoke(it: FuncMessageBase) {
    }
}
