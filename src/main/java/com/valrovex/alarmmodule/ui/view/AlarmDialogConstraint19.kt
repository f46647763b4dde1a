/*
 * Puts a composable 8 dp under the refHeartUnnormal reference rather than the title. It spans the
 * parent with a 21 dp start inset and a 15 dp end inset.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AlarmDialogConstraint19(
    private val refHeartUnnormal: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(refHeartUnnormal.bottom, margin = 8.dp)
        ref.start.linkTo(ref.parent.start, margin = 21.dp)
        ref.end.linkTo(ref.parent.end, margin = 15.dp)
        // fillToConstraints ties the width to both links, so a 360 dp parent gives 324 dp.
        ref.width = Dimension.fillToConstraints
    }
}
