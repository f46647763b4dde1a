/*
 * A constraint block that pins an element near its parent's top-end corner, inset 10 dp from both
 * edges.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object TopAndEndTenDpConstraint : (@ParameterName(name = "createRef") ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Only the top and end are linked, so the start and bottom edges stay free.
        constrainAs.top.linkTo(
                anchor = constrainAs.parent.top,
                margin = 10.dp
        )
        constrainAs.end.linkTo(
                anchor = constrainAs.parent.end,
                margin = 10.dp
        )
    }
}
