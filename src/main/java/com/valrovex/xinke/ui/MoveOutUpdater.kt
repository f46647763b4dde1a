/*
 * On each pointer change, sets the shared moveOut flag to whether the pointer's vertical position
 * lies at least 30 dp from zero, converting dp to pixels with the pointer scope's density.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import kotlin.math.abs

internal class MoveOutUpdater(
    private val moveOut: MutableState<Boolean>,
    private val pointerScope: PointerInputScope
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(pointChange: PointerInputChange, offset: Offset) {
        // abs lets movement above or below count; at density 2 the limit is 60 px, so y = -75
        // gives true.
        moveOut.value = abs(pointChange.position.y) >= with(pointerScope) { 30.dp.toPx() }
    }
}
