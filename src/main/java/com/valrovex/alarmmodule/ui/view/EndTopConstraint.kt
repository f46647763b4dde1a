/*
 * Stateless constraint lambda, held as a single object, that links end and top to the parent with
 * no margin.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 约束到父容器的 End Top
 */
private object EndTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
