/*
 * Constraint block that places an element under refTwo and centers it horizontally between
 * refTwo's start and end edges.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ItemBelowTwoConstraint(private val refTwo: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(refTwo.start)
        constrainAs.end.linkTo(refTwo.end)
        // The 10 dp margin is the gap between refTwo's bottom edge and this element's top.
        constrainAs.top.linkTo(refTwo.bottom, 10.dp)
    }
}
