/*
 * Delegates invoke straight to the help-center callback passed to the constructor.
 */
package com.valrovex.mymodule.ui

class HelpCenterAction(private val gotoHelpCenterPage: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        gotoHelpCenterPage()
    }
}
