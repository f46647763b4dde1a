/*
 * Layout callback that writes into the shared offset state the midpoint of the element's top edge,
 * measured in root coordinates.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

internal class MyPersonViewRootPositionCallback(
    private val offset: MutableState<Offset>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(it: LayoutCoordinates) {
        val offset1 = it.positionInRoot()
        // Width is an Int pixel count, so halving rounds down: x=40 with width 101 gives 90.
        offset.value = Offset(
            offset1.x + it.size.width / 2,
            offset1.y,
        )
    }
}
