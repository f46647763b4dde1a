/*
 * A single shared no-argument handler that does nothing when invoked.
 */
package com.valrovex.mymodule.ui.helpcenter

internal object HelpCenterHomeEmptyAction : () -> Unit {

    override fun invoke() {
    }
}
