/*
 * Constraint block for the name text: its top and bottom follow the avatar reference, so both
 * share one vertical centre, and its start is tied to the vertical guideline with a -20dp margin
 * rather than to the avatar's end.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ChangeElderHeadConstraints(
    private val head: ConstrainedLayoutReference,
    private val verticalBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(head.top)
            bottom.linkTo(head.bottom)
            start.linkTo(verticalBarrier, margin = -(20.dp))
        }
    }
}
