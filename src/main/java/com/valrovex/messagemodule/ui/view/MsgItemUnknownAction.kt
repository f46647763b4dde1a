/*
 * A single shared () -> Unit whose invocation has no effect.
 */
package com.valrovex.messagemodule.ui.view

private object MsgItemUnknownAction : () -> Unit {
    override fun invoke() {
    }
}
