/*
 * Constraint block that places an element 28dp below refCard and stretches it from 6dp after
 * refSure's end to 17dp before the parent's end.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AlarmSureConstraints(
    private val refSure: ConstrainedLayoutReference,
    private val refCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            start.linkTo(refSure.end, 6.dp)
            end.linkTo(parent.end, 17.dp)
            top.linkTo(refCard.bottom, 28.dp)
            // The filled width mirrors the element that AlarmCancelConstraints sets on the left,
            // using the same gaps.
            width = Dimension.fillToConstraints
        }
    }
}
