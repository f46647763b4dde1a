/*
 * Constraint block that puts an element on the start side of refLine, with its end touching
 * refLine's start.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LineEndConstraint(private val refLine: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(refLine.start)
        // Only the top is linked, so the element sits at the parent's top edge.
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
