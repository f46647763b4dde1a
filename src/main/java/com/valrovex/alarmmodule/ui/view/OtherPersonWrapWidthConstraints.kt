/*
 * Places an element exactly like the anchor constraints, 5dp under the name and 12dp after the
 * images, and also sets its width explicitly.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class OtherPersonWrapWidthConstraints(
    private val refName: ConstrainedLayoutReference,
    private val refImages: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {

            top.linkTo(refName.bottom, margin = 5.dp)
            start.linkTo(refImages.end, margin = 12.dp)
            // Width follows the element's own content instead of being sized by its constraints.
            width = Dimension.wrapContent
        }
    }
}
