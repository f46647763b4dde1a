/*
 * Wraps a back-indicator composable with its tab positions and, when invoked, calls it with those
 * positions.
 */
package com.valrovex.basemodule.baseui.tabrow

import androidx.compose.runtime.Composable

internal class BackIndicatorSlotAlt(val backIct: @Composable (tabPositions: List<TabPosition>) -> Unit, val tabPositions: List<TabPosition>) {
    @Composable
    operator fun invoke() {
        return backIct.invoke(tabPositions)
    }
}
