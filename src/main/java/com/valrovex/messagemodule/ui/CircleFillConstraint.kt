/*
 * Constrains a vertical line to hang below a circle marker. Its start and end are both tied to the
 * circle, which centres it horizontally, and it runs down to the parent's bottom.
 */
package com.valrovex.messagemodule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 用来填充布局竖线
 */
 class CircleFillConstraint(private val refCircle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.start.linkTo(refCircle.start)
        ref.end.linkTo(refCircle.end)
        ref.top.linkTo(refCircle.bottom)
        // Together with fillToConstraints, the height spans the gap from the circle's bottom to
        // the parent's bottom, so the line grows with the container.
        ref.bottom.linkTo(ref.parent.bottom)
        ref.height = Dimension.fillToConstraints
    }
}
