/*
 * Constraint block for ConstraintLayout that places a composable on the end side of the divider
 * reference, top-aligned with the parent.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Start 贴分隔线 End，Top 贴父顶。 */
private class StartAfterLineEnd(
    private val refLine: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            // With no end link, the item's start edge sits directly on refLine's end edge.
            start.linkTo(refLine.end)
            top.linkTo(parent.top)
        }
    }
}
