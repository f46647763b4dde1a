/*
 * Constrain block that places an element directly below the given image reference with no gap and
 * centers it horizontally between the parent's edges.
 */
package com.valrovex.xinke.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** 图片1约束 */
private class RequestNotificationViewImg1Constraints(
    private val refImg1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(refImg1.bottom)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}
