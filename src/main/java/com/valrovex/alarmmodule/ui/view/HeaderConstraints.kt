/*
 * Pins a header 75dp below the parent top, spanning from a 21dp start margin to a 15dp end margin.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object HeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 75.dp)
        scope.start.linkTo(scope.parent.start, margin = 21.dp)
        scope.end.linkTo(scope.parent.end, margin = 15.dp)
        // The width fills the span between the start and end links.
        scope.width = Dimension.fillToConstraints
    }
}
