/*
 * Constraint block for ConstraintLayout that ends an item at the reference's start edge and pins
 * its top to the parent's top.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainEndToRefLine(private val refLine: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(refLine.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
