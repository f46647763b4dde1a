/*
 * Constraint block that puts an element on the end side of refLine, with its start touching
 * refLine's end.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LineStartConstraint(private val refLine: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(refLine.end)
        // Only the top is linked, so the element sits at the parent's top edge.
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
