/*
 * Function object that runs the supplied backAction each time it is invoked.
 */
package com.valrovex.xinke.ui

class SipCallBackAction2(private val backAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        backAction()
    }
}
