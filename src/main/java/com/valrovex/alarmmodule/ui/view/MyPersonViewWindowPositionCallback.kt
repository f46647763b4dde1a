/*
 * Position callback that stores in offset the centre of the element's top edge in window
 * coordinates, recomputed each time it is called with fresh coordinates.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

internal class MyPersonViewWindowPositionCallback(
    private val offset: MutableState<Offset>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(it: LayoutCoordinates) {
        val offset1 = it.positionInWindow()
        // Integer width/2 truncates, so an element 75px wide at x=10 gives 47.
        offset.value = Offset(
            offset1.x + it.size.width / 2,
            offset1.y,
        )
    }
}
