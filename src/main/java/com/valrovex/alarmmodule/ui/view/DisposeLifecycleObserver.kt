/*
 * Disposing the effect removes the observer from the given lifecycle, so the observer stops
 * receiving its events.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Suppress("SpellCheckingInspection")
class DisposeLifecycleObserver(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
