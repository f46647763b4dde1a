/*
 * A single shared no-argument callback whose invocation does nothing.
 */
package com.valrovex.messagemodule.ui.view

object ItemMsgBase2PreAction: () -> Unit {

    override fun invoke() {
    }

}
