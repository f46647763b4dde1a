/*
 * Stretches an element between 18dp margins on both sides of the parent and places it 15dp below
 * the device reference.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeviceConstraints(
    private val device: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 18.dp)
        scope.end.linkTo(scope.parent.end, margin = 18.dp)
        scope.top.linkTo(device.bottom, margin = 15.dp)
        // fillToConstraints makes the width follow the start and end links rather than the
        // content's own size.
        scope.width = Dimension.fillToConstraints
    }
}
