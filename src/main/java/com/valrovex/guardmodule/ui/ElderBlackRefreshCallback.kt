/*
 * Wraps a refresh action in a function object that just runs it.
 */
package com.valrovex.guardmodule.ui

class ElderBlackRefreshCallback(
    private val refreshAction:()-> Unit
): ()->Unit {
    override fun invoke() {
        refreshAction.invoke()
    }
}
