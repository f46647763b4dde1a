/*
 * Places an element 15 dp above the parent's bottom edge, aligned to the parent's start.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TipTextConstraintSet : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, margin = 15.dp)
        scope.start.linkTo(scope.parent.start)
    }
}
