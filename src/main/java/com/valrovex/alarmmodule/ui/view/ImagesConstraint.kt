/*
 * Constraint lambda that aligns a composable's top with the top of refImages and places its end
 * 5dp before the start of refImages, so it sits on that side of it.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ImagesConstraint(private val refImages: ConstrainedLayoutReference) :  (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(refImages.top)
            end.linkTo(refImages.start, margin = 5.dp)
        }
    }
}
