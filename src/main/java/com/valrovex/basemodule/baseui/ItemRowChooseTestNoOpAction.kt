/*
 * Parameterless test callback whose invocation does nothing at all.
 */
package com.valrovex.basemodule.baseui

object ItemRowChooseTestNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
