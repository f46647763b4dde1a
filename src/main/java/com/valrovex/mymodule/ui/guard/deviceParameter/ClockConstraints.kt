/*
 * A constraint block that links a composable's top and bottom to the clock reference, which
 * centres it vertically on the clock, and starts it 9 dp past the clock's end.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ClockConstraints(
    private val refClock: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(refClock.top)
        constrainAs.bottom.linkTo(refClock.bottom)
        constrainAs.start.linkTo(refClock.end, margin = 9.dp)
    }
}
