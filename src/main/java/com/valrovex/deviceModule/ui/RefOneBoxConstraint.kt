/*
 * Constraint block that matches a composable's horizontal bounds to refOne's start and end and
 * places its top 10 dp below refOne's bottom, stacking it directly under refOne.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RefOneBoxConstraint(private val refOne: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(refOne.start)
        p1.end.linkTo(refOne.end)
        p1.top.linkTo(anchor = refOne.bottom, margin = 10.dp)
    }

}
