/*
 * Constraint block that places a composable 100dp below the referenced spnText element. Because
 * both horizontal edges are linked, it is centred between the parent's edges at its own width.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpnTextConstraint(private val spnText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(spnText.bottom, margin = 100.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
