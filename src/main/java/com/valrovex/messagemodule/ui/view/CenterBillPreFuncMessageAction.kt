/*
 * A single shared callback that accepts a FuncMessageBase and does nothing with it.
 */
package com.valrovex.messagemodule.ui.view

import com.valrovex.messagemodule.bean.FuncMessageBase

object CenterBillPreFuncMessageAction: (FuncMessageBase) -> Unit {

    override fun invoke(it: FuncMessageBase) {
    }

}
