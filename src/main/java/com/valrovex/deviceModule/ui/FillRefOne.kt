/*
 * Constraint block that stretches a composable across the parent's full width. It aligns the
 * composable's top and bottom with refOne's, so it covers refOne's vertical span.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FillRefOne(private val refOne: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(refOne.top)
        constrainAs.bottom.linkTo(refOne.bottom)
    }
}
