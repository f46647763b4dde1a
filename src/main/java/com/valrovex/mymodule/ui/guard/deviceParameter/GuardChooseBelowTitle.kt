/*
 * Places an element under the title, 5 dp below the title's bottom edge.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class GuardChooseBelowTitle(
    private val refTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(refTitle.bottom, margin = 5.dp)
        // Start follows the parent rather than the title, so the element starts at the parent's
        // leading edge.
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
