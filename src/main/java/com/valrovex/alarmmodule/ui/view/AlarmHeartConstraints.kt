/*
 * Constraint block that places an element 8dp below refHeartUnnormal and stretches it from 21dp
 * after the parent's start to 15dp before the parent's end.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AlarmHeartConstraints(private val refHeartUnnormal: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(refHeartUnnormal.bottom, 8.dp)
            start.linkTo(parent.start, 21.dp)
            end.linkTo(parent.end, 15.dp)
            // Without fillToConstraints, the width would wrap its content and the element would be
            // centred between the two links.
            width = Dimension.fillToConstraints
        }
    }
}
