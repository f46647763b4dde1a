/*
 * Pins a composable to its parent's bottom, 20 dp up, with 15 dp side margins and its width
 * stretched between those margins.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object FenceMapConstraints : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start, 15.dp, 0.dp)
        it.end.linkTo(it.parent.end, 15.dp, 0.dp)
        it.bottom.linkTo(it.parent.bottom, 20.dp, 0.dp)
        it.width = Dimension.fillToConstraints
    }
}
