/*
 * Places a full-width row 8dp below the timeIcon reference, between a 21dp start margin and a 15dp
 * end margin.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TimeIconConstraints(
    private val timeIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(timeIcon.bottom, margin = 8.dp)
        scope.start.linkTo(scope.parent.start, margin = 21.dp)
        scope.end.linkTo(scope.parent.end, margin = 15.dp)
        // fillToConstraints sizes the width to the span between those margins instead of to its
        // content.
        scope.width = Dimension.fillToConstraints
    }
}
