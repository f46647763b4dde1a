/*
 * Mirror of the end-side block: starts an item at the reference's end edge and pins its top to the
 * parent's top, leaving the other edges free.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainStartToRefLine(private val refLine: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(refLine.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
