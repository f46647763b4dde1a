/*
 * A stateless callback object; calling it has no effect at all.
 */
package com.valrovex.mymodule.ui.suggestions

internal object ChooseImageNoOp3 : () -> Unit {
    override fun invoke() {}
}
