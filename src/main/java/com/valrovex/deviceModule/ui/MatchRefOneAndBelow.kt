/*
 * Constraint block that stacks a composable under refOne, sharing refOne's start and end edges,
 * with a 10dp gap above it.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** 宽度跟 refOne 一致，Top 放到 refOne.bottom + 10dp。 */
private class MatchRefOneAndBelow(
    private val refOne: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Linking both horizontal edges to refOne centers the item within refOne's width.
            start.linkTo(refOne.start)
            end.linkTo(refOne.end)
            top.linkTo(refOne.bottom, 10.dp)
        }
    }
}
