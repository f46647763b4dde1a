/*
 * A constraint block that stacks an element under the given wechatShare reference, with its top 10
 * dp below that reference's bottom and its end 10 dp in from the parent's end.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class WechatShareBelowConstraint(
        private val wechatShare: ConstrainedLayoutReference
) : (@ParameterName(name = "createRef") ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
                anchor = wechatShare.bottom,
                margin = 10.dp)
        // Only the top and end are linked, so the element's start and bottom edges stay free.
        constrainAs.end.linkTo(
                anchor = constrainAs.parent.end,
                margin = 10.dp
        )
    }
}
