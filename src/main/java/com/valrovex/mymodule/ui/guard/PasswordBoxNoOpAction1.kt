/*
 * A single shared action that does nothing when invoked.
 */
package com.valrovex.mymodule.ui.guard

internal object PasswordBoxNoOpAction1 : () -> Unit {
    override fun invoke() {}
}
