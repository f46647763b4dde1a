/*
 * Constraint block that places a composable directly under the referenced space2 element and
 * stretches it across the parent's full width.
 */
package com.valrovex.loginmodule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class Space2Constraint(private val space2: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(space2.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Without fillToConstraints, the start and end links would only centre the element at
            // its own width instead of stretching it.
            width = Dimension.fillToConstraints
        }
    }
}
