/*
 * Stateless constrain block that centers an element horizontally in the parent and pins it a fixed
 * distance below the parent's top.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** 整体内容约束 */
private object RequestNotificationViewBodyConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            /** 距离父布局顶部的距离 */
            top.linkTo(parent.top, 45.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
