/*
 * Constraint block for the background circle: it links all four edges to the given reference's
 * edges, centring the circle on it, and the equal 10dp top and bottom margins keep it vertically
 * centred.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ChangeElderRefHeadConstraints(
    private val constrainedLayoutReference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(constrainedLayoutReference.start)
            end.linkTo(constrainedLayoutReference.end)
            top.linkTo(constrainedLayoutReference.top, margin = (10.dp))
            bottom.linkTo(constrainedLayoutReference.bottom, margin = (10.dp))
        }
    }
}
