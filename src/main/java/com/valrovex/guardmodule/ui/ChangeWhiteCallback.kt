/*
 * Wraps a no-argument action in a function object that just runs it.
 */
package com.valrovex.guardmodule.ui

class ChangeWhiteCallback(
    private val changeWhiteAction:()-> Unit
): ()->Unit {

    override fun invoke() {
        changeWhiteAction.invoke()
    }
}
