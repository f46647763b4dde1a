/*
 * Constrain block that anchors an element to the corner of the background reference passed in,
 * rather than to the parent.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** 背景图片约束 */
private class RequestNotificationViewBackgroundConstraints(
    private val refBackground: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The element is offset 23 dp from the reference's start edge and 44 dp below its top
            // edge.
            start.linkTo(refBackground.start, 23.dp)
            top.linkTo(refBackground.top, 44.dp)
        }
    }
}
