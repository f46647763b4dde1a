/*
 * Constraint lambda that places an element next to refImages, with the tops aligned and a 5dp gap
 * from the element's end edge to refImages' start edge; start and end follow the layout direction.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MyPersonViewImagesConstraintCopy(
    private val refImages: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(refImages.top)
            end.linkTo(refImages.start, 5.dp)
        }
    }
}
