/*
 * Drag callback that sets moveOut when the pointer's local y position is at least 100 away from
 * zero in either direction. For example, y = -120 gives true and y = 40 gives false.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

import kotlin.math.abs

@Suppress("SpellCheckingInspection")
private class MenuViewMoveOut(private val moveOut:MutableState<Boolean>) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(pointerInputChange: PointerInputChange, dragAmount: Offset) {
        moveOut.value=abs(pointerInputChange.position.y)>=100
    }
}
