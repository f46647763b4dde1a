/*
 * Places an element at a fixed offset from the parent's top-start corner, 23 dp from the start and
 * 80 dp from the top.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** 页面头约束 */
private object RequestNotificationViewHeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, 23.dp)
            top.linkTo(parent.top, 80.dp)
        }
    }
}
