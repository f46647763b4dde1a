/*
 * Constraint block for the avatar image: its end sits 30dp before the vertical guideline, and its
 * top and bottom link to the parent so it is vertically centred in the container.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ChangeElderBarrierConstraints(
    private val verticalBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            end.linkTo(verticalBarrier, margin = (30.dp))
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
