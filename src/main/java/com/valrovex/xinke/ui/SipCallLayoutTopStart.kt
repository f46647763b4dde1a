/*
 * Constraint block that places an element in its parent's top-start corner, inset by fixed
 * margins.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// 顶部对齐（屏幕顶部向下10.dp）
private object SipCallLayoutTopStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // apply lets top, start and parent resolve against the scope.
        scope.apply {
            top.linkTo(parent.top, margin = 10.dp)
            // 起始对齐（屏幕起始向右25.dp）
            start.linkTo(parent.start, margin = 25.dp)
        }
    }
}
