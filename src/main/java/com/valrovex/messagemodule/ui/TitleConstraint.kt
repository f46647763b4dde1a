/*
 * Places an element 12dp below and 12dp inset from the description reference. Its width stretches
 * to 15dp short of the parent's end.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 位于描述下方，占满剩余宽度
 */
 class TitleConstraint(private val refDes: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.start.linkTo(refDes.start, margin = 12.dp)
        ref.end.linkTo(ref.parent.end, margin = 15.dp)
        ref.top.linkTo(refDes.bottom, margin = 12.dp)
        // The width is the span between the two anchors minus their margins, so long content wraps
        // within it instead of overflowing.
        ref.width = Dimension.fillToConstraints
    }
}
