/*
 * Insets an element 30dp from its parent's top, bottom and start edges. Linking both top and
 * bottom centers it vertically within that inset.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 30.dp)
        scope.bottom.linkTo(scope.parent.bottom, margin = 30.dp)
        scope.start.linkTo(scope.parent.start, margin = 30.dp)
    }
}
