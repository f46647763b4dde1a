/*
 * Constraint block that matches a composable's horizontal bounds to refTwo's start and end and
 * places its top 10 dp below refTwo's bottom, stacking it directly under refTwo.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RefTwoBoxConstraint(private val refTwo: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(refTwo.start)
        p1.end.linkTo(refTwo.end)
        p1.top.linkTo(anchor = refTwo.bottom, margin = 10.dp)
    }

}
