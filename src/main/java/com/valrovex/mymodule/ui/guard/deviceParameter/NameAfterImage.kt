/*
 * Constraint block that places an element at the parent's top, 5dp after the end of the referenced
 * image.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NameAfterImage(
    private val refImage: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(refImage.end, margin = 5.dp)
        // The top links to the parent rather than the image, so the image's height does not shift
        // this element.
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}
