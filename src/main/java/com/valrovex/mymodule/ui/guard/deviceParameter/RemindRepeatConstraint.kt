package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint set for the block displaying the reminder's repeat days,
 * laid out to the right of the vertical divider.
 */
internal class RemindRepeatConstraint(
    val refSwitch: ConstrainedLayoutReference,
    val refLine: ConstrainedLayoutReference,
    val refContent: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Width fills the gap from 8dp past the divider to 15dp before the parent end, so long repeat
     * text wraps instead of overrunning.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Hangs below the switch, so the switch must already have its own constraints in the
            // same scope.
            top.linkTo(refSwitch.bottom, margin = 5.dp)
            start.linkTo(refLine.end, margin = 8.dp)
            bottom.linkTo(refContent.bottom)
            end.linkTo(parent.end, margin = 15.dp)
            width = Dimension.fillToConstraints
        }
    }
}
