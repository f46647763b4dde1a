/*
 * Constraint block that places a composable directly below the referenced space1 element.
 */
package com.valrovex.loginmodule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class Space1Constraint(private val space1: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // Both horizontal edges are linked and no width is set, so the composable keeps its own
        // width and sits centred in the parent.
        constrainAs.apply {
            top.linkTo(space1.bottom)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}
