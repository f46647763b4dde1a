/*
 * Constraint block that links an element's end and top edges to its parent's.
 */
package com.valrovex.guardmodule.ui

import androidx.constraintlayout.compose.ConstrainScope

class ConstrainEndAndTopToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }
}
