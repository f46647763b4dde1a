/*
 * Adapts a gotoCare callback into a function object that forwards each call.
 */
package com.valrovex.deviceModule.ui

private class GotoCareAction(
    private val gotoCare: () -> Unit
) : () -> Unit {
    override fun invoke() {
        gotoCare()
    }
}
