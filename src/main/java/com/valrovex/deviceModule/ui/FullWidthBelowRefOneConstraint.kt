/*
 * Constraint block that stretches a composable across the parent's full width and ties its top and
 * bottom to refOne's top and bottom, so the composable shares refOne's vertical band instead of
 * sitting below it.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FullWidthBelowRefOneConstraint(private val refOne: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        p1.top.linkTo(refOne.top)
        p1.bottom.linkTo(refOne.bottom)
    }

}
