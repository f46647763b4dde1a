/*
 * Function object that ends the whole process with exit status zero.
 */
package com.valrovex.xinke.ui

internal object ExitAppAction : () -> Unit {
    override fun invoke() {
        System.exit(0)
    }
}
