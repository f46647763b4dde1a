/*
 * Anchors an element 20dp below the parent's top and 17dp from its start, with no end or bottom
 * links.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object AlarmItemParentConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, 20.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, 17.dp)
    }
}
