package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint set for the thin vertical divider placed to the right of the
 * content text of a reminder row, spanning its height.
 */
internal class RemindDividerConstraint(
    val refContent: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Inset 4dp from the content's top and bottom; with fillToConstraints the divider is 8dp
     * shorter than the content, e.g. 40dp of text gives a 32dp line.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(refContent.top, margin = 4.dp)
            bottom.linkTo(refContent.bottom, margin = 4.dp)
            start.linkTo(refContent.end, margin = 8.dp)
            height = Dimension.fillToConstraints
        }
    }
}
