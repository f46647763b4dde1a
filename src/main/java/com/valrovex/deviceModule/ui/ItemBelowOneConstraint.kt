/*
 * Constraint block that places an element under refOne and centers it horizontally between
 * refOne's start and end edges.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ItemBelowOneConstraint(private val refOne: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(refOne.start)
        constrainAs.end.linkTo(refOne.end)
        // The 10 dp margin is the gap between refOne's bottom edge and this element's top.
        constrainAs.top.linkTo(refOne.bottom, 10.dp)
    }
}
