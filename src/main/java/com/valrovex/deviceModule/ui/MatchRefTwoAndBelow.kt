/*
 * Constraint block that stacks a composable under refTwo, sharing refTwo's start and end edges,
 * with a 10dp gap above it.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** 跟 refTwo 宽度一致，Top 放到 refTwo.bottom + 10dp。 */
private class MatchRefTwoAndBelow(
    private val refTwo: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Linking both horizontal edges to refTwo centers the item within refTwo's width.
            start.linkTo(refTwo.start)
            end.linkTo(refTwo.end)
            top.linkTo(refTwo.bottom, 10.dp)
        }
    }
}
