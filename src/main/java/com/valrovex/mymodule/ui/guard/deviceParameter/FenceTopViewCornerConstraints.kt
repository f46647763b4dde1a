/*
 * Constraint block that pins a composable to its parent's bottom-end corner, 28dp in from the end
 * and 110dp up from the bottom.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object FenceTopViewCornerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(it.parent.end, margin = 28.dp)
        it.bottom.linkTo(it.parent.bottom, margin = 110.dp)
    }
}
