/*
 * A module-visible singleton no-argument action; calling it does nothing.
 */
package com.valrovex.basemodule.baseui

internal object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
