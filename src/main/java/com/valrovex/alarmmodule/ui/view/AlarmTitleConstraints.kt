/*
 * Constraint block that places an element 8dp below refTitle and 21dp in from the parent's start.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AlarmTitleConstraints(private val refTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(refTitle.bottom, 8.dp)
            // There is no end link, so the element keeps its measured width and nothing limits how
            // far its end extends.
            start.linkTo(parent.start, 21.dp)
        }
    }
}
