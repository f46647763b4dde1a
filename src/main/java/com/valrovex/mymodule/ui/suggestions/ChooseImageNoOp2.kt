/*
 * A singleton callback whose invocation does nothing, usable as an empty action.
 */
package com.valrovex.mymodule.ui.suggestions

internal object ChooseImageNoOp2 : () -> Unit {
    override fun invoke() {}
}
