/*
 * Constraint block that links all four edges of a composable to its parent and sizes both
 * dimensions to fill those links, so it covers the whole parent.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object FenceTopViewFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.width = Dimension.fillToConstraints
        it.height = Dimension.fillToConstraints
    }
}
