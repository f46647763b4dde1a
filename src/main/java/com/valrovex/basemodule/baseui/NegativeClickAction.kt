/*
 * Runs the optional negative callback on invoke; when it is null, the click does nothing.
 */
package com.valrovex.basemodule.baseui

private class NegativeClickAction(
    private val negativeAction: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        negativeAction?.invoke()
    }
}
