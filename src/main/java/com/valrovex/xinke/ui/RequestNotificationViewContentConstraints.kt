/*
 * Constrain block that centers an element horizontally in the parent and places it 30 dp below the
 * bottom of the given content reference.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** 内容信息约束 */
private class RequestNotificationViewContentConstraints(
    private val refContent: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(refContent.bottom, 30.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
