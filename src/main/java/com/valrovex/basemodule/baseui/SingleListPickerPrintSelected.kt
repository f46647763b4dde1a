/*
 * Selection callback that prints the received Int to standard output with a label.
 */
package com.valrovex.basemodule.baseui

internal object SingleListPickerPrintSelected : (Int) -> Unit {
    override fun invoke(it:Int) {
        println("Selected date: $it")
    }
}
