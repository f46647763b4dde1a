/*
 * Constraint block that centres a composable horizontally on refOne by linking both of its side
 * edges to refOne's sides. It also puts its top 10 dp below refOne's bottom.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowRefOne(private val refOne: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(refOne.start)
        constrainAs.end.linkTo(refOne.end)
        constrainAs.top.linkTo(refOne.bottom, 10.dp)
    }
}
