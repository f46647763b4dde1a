/*
 * Stretches the divider from 11.dp below the parent top to 2.dp above its bottom; in an 80.dp
 * parent it ends up 67.dp tall.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object DefineDealViewDivider : (ConstrainScope) -> Unit {
    override fun invoke(divider: ConstrainScope) {
        divider.top.linkTo(divider.parent.top, 11.dp)
        divider.bottom.linkTo(divider.parent.bottom, 2.dp)
        divider.height = Dimension.fillToConstraints
    }
}
