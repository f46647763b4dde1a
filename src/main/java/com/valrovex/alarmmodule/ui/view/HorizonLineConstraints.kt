/*
 * Places an element 20dp below the given reference and stretches it from 15dp past the parent's
 * start to the parent's end, with no end margin.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal fun horizonLineConstraints(
    refHorizonLine: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    top.linkTo(refHorizonLine.bottom, margin = 20.dp)
    start.linkTo(parent.start, margin = 15.dp)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}
