package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint set for the on/off switch, which sits just below the time
 * block (pulled up by 15dp) and 30dp from the parent's end.
 */
internal class RemindSwitchConstraint(val refTime: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // The negative margin moves the switch's top 15dp above the time's bottom, so the two
            // overlap vertically.
            top.linkTo(refTime.bottom, margin = (-15).dp)
            end.linkTo(parent.end, margin = 30.dp)
        }
    }
}
