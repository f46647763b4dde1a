/*
 * Constraint block that stretches an element across the parent's width while lining it up
 * vertically with refOne's row.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class FillAroundOneConstraint(private val refOne: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Top and bottom both go to refOne, so a shorter or taller element is centered vertically
        // on refOne.
        constrainAs.top.linkTo(refOne.top)
        constrainAs.bottom.linkTo(refOne.bottom)
    }
}
