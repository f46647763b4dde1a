/*
 * Places an element after the title with a 10 dp gap, centered vertically on it, using the same
 * links as GuardChooseAfterTitle.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class GuardChooseFallbackAfterTitle(
    private val refTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The margin applies only to this start link, so the vertical links stay flush with the
        // title.
        constrainAs.start.linkTo(refTitle.end, margin = 10.dp)
        constrainAs.top.linkTo(refTitle.top)
        constrainAs.bottom.linkTo(refTitle.bottom)
    }
}
