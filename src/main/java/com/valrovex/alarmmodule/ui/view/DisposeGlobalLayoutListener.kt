/*
 * Disposing the effect removes the listener from the tree observer that the view has at that
 * moment.
 */
package com.valrovex.alarmmodule.ui.view

import android.view.View
import android.view.ViewTreeObserver

import androidx.compose.runtime.DisposableEffectResult

@Suppress("SpellCheckingInspection")
class DisposeGlobalLayoutListener(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener,
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
