/*
 * This constraint block places an item beside the sign reference, and its position depends only on
 * that sign.
 */
package com.valrovex.mymodule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// 与标记垂直对齐，位于标记右侧
class DealItemSignConstraint (private val sign : ConstrainedLayoutReference):(ConstrainScope).() -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Linking both top and bottom to the sign centres the item vertically on it when their
        // heights differ.
        p1.top.linkTo(sign.top)
        p1.bottom.linkTo(sign.bottom)
        p1.start.linkTo(sign.end)
    }
}
