/*
 * Places an element 8dp under the heartUnnormalTip reference and 21dp from the parent start,
 * leaving its width to its content.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeartUnnormalTipConstraints(
    private val heartUnnormalTip: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(heartUnnormalTip.bottom, margin = 8.dp)
        scope.start.linkTo(scope.parent.start, margin = 21.dp)
    }
}
