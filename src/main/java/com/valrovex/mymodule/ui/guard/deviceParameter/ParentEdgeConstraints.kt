/*
 * A stateless singleton constraint block that places a composable 34 dp from its parent's start
 * and 22 dp from its parent's top.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object ParentEdgeConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 34.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, 22.dp)
    }
}
