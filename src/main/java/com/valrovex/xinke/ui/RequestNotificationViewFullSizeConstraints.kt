/*
 * Pins an element to the parent's top-end corner with no margins. It sets no size constraints.
 */
package com.valrovex.xinke.ui

import androidx.constraintlayout.compose.ConstrainScope

/** 右上角约束 */
private object RequestNotificationViewFullSizeConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }

}
