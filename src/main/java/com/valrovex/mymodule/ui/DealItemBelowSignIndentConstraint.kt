/*
 * This constraint block places an item just below the sign, but lines it up with the parent's
 * start instead of the sign.
 */
package com.valrovex.mymodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// 位于标记下方，距父布局左侧 30dp
class DealItemBelowSignIndentConstraint(private val sign :ConstrainedLayoutReference) :(ConstrainScope).() -> Unit{
    override fun invoke(p1: ConstrainScope) {
        // No end or bottom link is set, so width and height keep their default wrap-content
        // sizing.
        p1.top.linkTo(sign.bottom)
        p1.start.linkTo(p1.parent.start,margin = 30.dp)
    }
}
