/*
 * A constraint block that places a composable 10 dp below the switch reference, with its start
 * aligned to the clock's start rather than to the switch's.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class SwitchConstraints(
    private val refClock: ConstrainedLayoutReference,
    private val refSwitch: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(refClock.start)
        constrainAs.top.linkTo(refSwitch.bottom, margin = 10.dp)
    }
}
