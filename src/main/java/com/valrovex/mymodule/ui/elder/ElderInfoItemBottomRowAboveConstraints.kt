/*
 * Makes a view take the parent's full width and every pixel of height from the parent's top down
 * to the bottom row's top edge.
 */
package com.valrovex.mymodule.ui.elder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

internal class ElderInfoItemBottomRowAboveConstraints(
    private val bottomRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(bottomRow.top)
        // Without fillToConstraints, the height would wrap content and sit centered between the
        // two vertical anchors.
        height = Dimension.fillToConstraints
    }
}
