/*
 * Constraint block that pins a composable's start to refLine's end and its top to the parent's
 * top, which places it just after the line.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainStartToRefLineEnd(private val refLine: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(refLine.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
