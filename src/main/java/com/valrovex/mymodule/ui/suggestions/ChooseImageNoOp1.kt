/*
 * A function object that does nothing when invoked, usable as an empty callback.
 */
package com.valrovex.mymodule.ui.suggestions

internal object ChooseImageNoOp1 : () -> Unit {
    override fun invoke() { }
}
