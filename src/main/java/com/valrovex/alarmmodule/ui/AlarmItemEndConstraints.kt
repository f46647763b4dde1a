/*
 * Pins an element 12dp in from the parent's top and end edges.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object AlarmItemEndConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(constrainScope.parent.end, 12.dp)
        constrainScope.top.linkTo(constrainScope.parent.top, 12.dp)
        // The element takes its content width unless the constraints leave less room.
        constrainScope.width = Dimension.preferredWrapContent
    }
}
