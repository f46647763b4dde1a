/*
 * Stretches the divider across the full parent width and places it 17dp below the title's bottom
 * edge.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpacerConstraints(private val refTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints makes the width span the gap between the start and end links,
            // which here is the whole parent.
            width = Dimension.fillToConstraints
            top.linkTo(refTitle.bottom, 17.dp)
        }
    }
}
