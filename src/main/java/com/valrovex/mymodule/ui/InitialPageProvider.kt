/*
 * Supplies the fixed value 2 on every call, whatever the state.
 */
package com.valrovex.mymodule.ui

object InitialPageProvider : () -> Int {
    override fun invoke(): Int {
        return 2
    }
}
