/*
 * Constraints that put an element 8dp after refVerticalLine's end, with its top and bottom tied to
 * refDevice's, so it sits in that row.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class VerticalLineConstraintsLambda(
    private val refDevice: ConstrainedLayoutReference,
    private val refVerticalLine: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // No height is set here, so the element keeps its own height between these anchors.
        p1.top.linkTo(refDevice.top)
        p1.bottom.linkTo(refDevice.bottom)
        p1.start.linkTo(refVerticalLine.end, margin = 8.dp)
    }

}
