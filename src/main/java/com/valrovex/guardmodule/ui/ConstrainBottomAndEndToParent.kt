/*
 * Constraint block that links an element's bottom and end edges to its parent's.
 */
package com.valrovex.guardmodule.ui

import androidx.constraintlayout.compose.ConstrainScope

class ConstrainBottomAndEndToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
}
