/*
 * Constraint block that places an element between two references, from refTop's bottom to
 * refInput's top.
 */
package com.valrovex.alarmmodule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class TextFieldConstraints(
    private val refTop: ConstrainedLayoutReference,
    private val refInput: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(refTop.bottom)
        constrainAs.bottom.linkTo(refInput.top)
        // fillToConstraints makes the height stretch over the space between those two links.
        constrainAs.height = Dimension.fillToConstraints
    }
}
