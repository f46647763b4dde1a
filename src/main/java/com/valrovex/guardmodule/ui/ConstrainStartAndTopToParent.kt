/*
 * Constraint block that links an element's start and top edges to its parent's.
 */
package com.valrovex.guardmodule.ui

import androidx.constraintlayout.compose.ConstrainScope

class ConstrainStartAndTopToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
    }
}
