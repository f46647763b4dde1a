/*
 * Constraint block that places an element below the referenced name and 5dp after the image,
 * running up to 15dp short of the parent's end.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NameConstraints(
    private val refImage: ConstrainedLayoutReference,
    private val refName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(refImage.end, margin = 5.dp)
        constrainScope.top.linkTo(refName.bottom)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 15.dp)
        // The width becomes the space between the start and end anchors rather than the content's
        // own width.
        constrainScope.width = Dimension.fillToConstraints
    }
}
