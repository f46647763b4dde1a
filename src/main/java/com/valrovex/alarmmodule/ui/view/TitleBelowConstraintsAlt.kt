/*
 * Links an element's top 8dp under titleRef and its sides to the parent with 21dp and 15dp
 * margins, then sets fillToConstraints so the width fills the gap.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleBelowConstraintsAlt(private val titleRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(titleRef.bottom, margin = 8.dp)
        scope.start.linkTo(scope.parent.start, margin = 21.dp)
        scope.end.linkTo(scope.parent.end, margin = 15.dp)
        scope.width = androidx.constraintlayout.compose.Dimension.fillToConstraints
    }
}
