/*
 * Constraint lambda that aligns an element's top with refImages' top and puts its end edge 5dp
 * before refImages' start edge, so the element sits beside refImages.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MyPersonViewImagesConstraint(
    private val refImages: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(refImages.top)
            end.linkTo(refImages.start, 5.dp)
        }
    }
}
