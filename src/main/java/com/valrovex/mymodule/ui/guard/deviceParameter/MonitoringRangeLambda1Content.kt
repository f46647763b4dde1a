/*
 * Renders the given content unchanged, adding no layout, theme or state.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable

@Composable
internal fun MonitoringRangeLambda1Content(content: @Composable () -> Unit) {
    content()
}
