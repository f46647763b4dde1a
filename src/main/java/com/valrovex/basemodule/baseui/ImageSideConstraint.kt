/*
 * A constraint block that puts an element beside a given image, with its start 10 dp past the
 * image's end.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ImageSideConstraint(
        private val image: ConstrainedLayoutReference
) : (@ParameterName(name = "createRef") ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // With both top and bottom linked to the image's edges, the element is centred vertically
        // on the image.
        constrainAs.top.linkTo(image.top)
        constrainAs.bottom.linkTo(image.bottom)
        constrainAs.start.linkTo(
                anchor = image.end,
                margin = 10.dp)
    }
}
