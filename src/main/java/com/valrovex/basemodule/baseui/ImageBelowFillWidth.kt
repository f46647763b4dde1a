/*
 * A constraint block that places an element under a given image reference, spanning the parent's
 * width, with its top 17 dp below the image's bottom and its bottom on the parent's bottom.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ImageBelowFillWidth(
        private val image: ConstrainedLayoutReference
) : (@ParameterName(name = "createRef") ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.top.linkTo(
                anchor = image.bottom,
                margin = 17.dp)
        // Width stretches between the start and end links, so the element spans the parent from
        // edge to edge.
        constrainAs.width = Dimension.fillToConstraints
    }
}
