/*
 * Wraps a callback as a function object that runs sipAnswerAction when invoked.
 */
package com.valrovex.xinke.ui

class SipCallAnswerAction19(private val sipAnswerAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        sipAnswerAction()
    }
}
