/*
 * Builds a constraint block that puts an element 10dp below the given reference and stretches it
 * across the parent, leaving 15dp on each side.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal fun deviceLayoutConstraints(
    refDevice: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, margin = 15.dp)
    end.linkTo(parent.end, margin = 15.dp)
    top.linkTo(refDevice.bottom, margin = 10.dp)
    width = Dimension.fillToConstraints
}
