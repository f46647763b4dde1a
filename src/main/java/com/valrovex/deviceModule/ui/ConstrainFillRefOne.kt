/*
 * Constraint block that stretches an item across the parent's full width while matching its top
 * and bottom to refOne, so it covers that reference's vertical span.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainFillRefOne(private val refOne: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(refOne.top)
        constrainAs.bottom.linkTo(refOne.bottom)
    }
}
