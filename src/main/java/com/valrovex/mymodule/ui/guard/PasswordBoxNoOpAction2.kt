/*
 * A second single shared action, separate from the first, that does nothing when invoked.
 */
package com.valrovex.mymodule.ui.guard

internal object PasswordBoxNoOpAction2 : () -> Unit {
    override fun invoke() {}
}
