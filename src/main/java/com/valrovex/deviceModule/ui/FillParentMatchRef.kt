/*
 * Constraint block that stretches a composable across the parent's full width while spanning the
 * same vertical band as refOne.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** 占满父宽、Top/Bottom 跟 refOne 对齐的定位。 */
private class FillParentMatchRef(
    private val refOne: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With both top and bottom linked to refOne, the item is centered between them unless
            // its height is set to fill the constraints.
            top.linkTo(refOne.top)
            bottom.linkTo(refOne.bottom)
        }
    }
}
