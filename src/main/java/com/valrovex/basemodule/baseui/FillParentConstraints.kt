/*
 * A ConstraintLayout constraint block that links all four edges of an element to the matching
 * edges of its parent.
 */
package com.valrovex.basemodule.baseui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object FillParentConstraints : (@ParameterName(name = "createRef") ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // Fill-to-constraints height stretches the element between the top and bottom links to the
        // parent's full height; width is not set here.
        constrainAs.height = Dimension.fillToConstraints
    }
}
