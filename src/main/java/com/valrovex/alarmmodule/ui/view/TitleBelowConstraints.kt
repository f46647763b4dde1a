/*
 * Places an element 8dp below the given title reference, between the parent's edges with a 21dp
 * start and 15dp end margin, and stretches its width to fill that span.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleBelowConstraints(private val titleRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(titleRef.bottom, margin = 8.dp)
        scope.start.linkTo(scope.parent.start, margin = 21.dp)
        scope.end.linkTo(scope.parent.end, margin = 15.dp)
        scope.width = androidx.constraintlayout.compose.Dimension.fillToConstraints
    }
}
