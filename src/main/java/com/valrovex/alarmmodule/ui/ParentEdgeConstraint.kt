/*
 * Stateless constraint block that links the bottom and start edges to the parent's bottom and
 * start.
 */
package com.valrovex.alarmmodule.ui

import androidx.constraintlayout.compose.ConstrainScope

private object ParentEdgeConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
