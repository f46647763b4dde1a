/*
 * Constraints that place an element 8dp after refDevice's end and stretch it to refDevice's
 * height, inset 4dp at top and bottom.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeviceConstraintsLambda(
    private val refDevice: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(refDevice.end, margin = 8.dp)
        p1.top.linkTo(refDevice.top, margin = 4.dp)
        p1.bottom.linkTo(refDevice.bottom, margin = 4.dp)
        // fillToConstraints spans the gap between the anchors, so a 40dp-tall refDevice gives 40 -
        // 4 - 4 = 32dp.
        p1.height = Dimension.fillToConstraints
    }

}
