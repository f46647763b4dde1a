/*
 * Turns an optional callback into a plain function that does nothing when it is null.
 */
package com.valrovex.basemodule.baseui

internal class StartLearningAction(private val startLearningAction: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        startLearningAction?.invoke()
    }
}
