/*
 * Stateless constraint lambda that places a composable 10dp below the parent's top.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 约束到父容器的 Top Start End
 */
private object TopStartEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top, margin = 10.dp)
            // Linking both start and end to the parent centers the composable horizontally under
            // the default bias.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
