/*
 * Constraint block for ConstraintLayout that places a composable on the start side of the divider
 * reference, top-aligned with the parent.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** End 贴分隔线 Start，Top 贴父顶。 */
private class AttachEndToLineStart(
    private val refLine: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            // With no start link, the item's end edge sits directly on refLine's start edge.
            end.linkTo(refLine.start)
            top.linkTo(parent.top)
        }
    }
}
