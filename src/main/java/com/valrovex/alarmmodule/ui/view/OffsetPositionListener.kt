/*
 * Stores the window-space midpoint of a node's top edge in shared offset state each time it is
 * invoked with coordinates.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

private class OffsetPositionListener(private val offset: MutableState<Offset>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {

        val parent = layoutCoordinates.positionInWindow()
        // The width is an Int halved by integer division, so a top-left of (100, 300) and a width
        // of 81 give (140, 300).
        offset.value = Offset(
            (parent.x + (layoutCoordinates.size.width / 2)),
            parent.y
        )
    }
}
