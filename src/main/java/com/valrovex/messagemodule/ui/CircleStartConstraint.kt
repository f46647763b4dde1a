/*
 * Places an element 8dp to the right of a circle marker and lines it up vertically with the
 * circle.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 放在圆点右侧，纵向与圆点对齐
 */
 class CircleStartConstraint(private val refCircle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.start.linkTo(refCircle.end, margin = 8.dp)
        // With both top and bottom tied to the circle and the default bias, the element is centred
        // on the circle's vertical midpoint.
        ref.top.linkTo(refCircle.top)
        ref.bottom.linkTo(refCircle.bottom)
    }
}
