/*
 * Private singleton taking no arguments, whose invoke runs no statements.
 */
package com.valrovex.mymodule.ui.helpcenter

private object HelpCenterHomeAction4 : () -> Unit {
    override fun invoke() {
    }

}
