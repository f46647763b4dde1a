/*
 * Constraint block that anchors an element to its parent's bottom edge.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// 底部对齐（屏幕底部向上50.dp）
private object SipCallLayoutBottom : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The margin keeps the element lifted off the parent's bottom edge.
        scope.bottom.linkTo(scope.parent.bottom, margin = 50.dp)
    }
}
