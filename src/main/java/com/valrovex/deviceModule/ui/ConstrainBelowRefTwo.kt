/*
 * Constraint block that centres a composable horizontally on refTwo by linking both of its side
 * edges to refTwo's sides. It also puts its top 10 dp below refTwo's bottom.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowRefTwo(private val refTwo: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(refTwo.start)
        constrainAs.end.linkTo(refTwo.end)
        constrainAs.top.linkTo(refTwo.bottom, 10.dp)
    }
}
