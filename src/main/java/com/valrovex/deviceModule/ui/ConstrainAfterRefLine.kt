/*
 * Constraint block that pins a composable's end to refLine's start and its top to the parent's
 * top, which places it just before the line.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainAfterRefLine(private val refLine: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(refLine.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
