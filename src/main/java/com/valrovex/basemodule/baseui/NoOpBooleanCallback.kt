/*
 * Private function object that accepts a Boolean and does nothing with it.
 */
package com.valrovex.basemodule.baseui

private object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // ignore
    }
}
