/*
 * Stateless constraint block that links only the top edge to the parent's top.
 */
package com.valrovex.alarmmodule.ui

import androidx.constraintlayout.compose.ConstrainScope

private object TopAnchorConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
