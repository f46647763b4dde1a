/*
 * A function object that forwards each invocation to the wrapped cancel callback.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

internal class UpdatingDialogCancel(
    private val cancelClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        cancelClick()
    }
}
