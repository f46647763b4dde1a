/*
 * Function object that calls gotoAskSuspendAction with no arguments whenever it is invoked.
 */
package com.valrovex.xinke.ui

class SipCallGotoAskAction4(private val gotoAskSuspendAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        gotoAskSuspendAction()
    }
}
