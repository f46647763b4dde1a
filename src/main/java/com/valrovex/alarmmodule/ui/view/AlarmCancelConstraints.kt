/*
 * Constraint block that places an element 28dp below refCard and stretches it from 17dp inside the
 * parent's start to 6dp before refCancel's start.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AlarmCancelConstraints(
    private val refCancel: ConstrainedLayoutReference,
    private val refCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            start.linkTo(parent.start, 17.dp)
            end.linkTo(refCancel.start, 6.dp)
            top.linkTo(refCard.bottom, 28.dp)
            // The width is whatever space the two horizontal links leave, so the element narrows
            // as refCancel widens.
            width = Dimension.fillToConstraints
        }
    }
}
