/*
 * Constraint block that pins an element to its parent's top-start corner, inset 10dp from the
 * start and 5dp from the top.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ImageAtParentStart : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 10.dp)
        constrainScope.top.linkTo(constrainScope.parent.top, margin = 5.dp)
    }
}
