/*
 * Places a content block 40dp in from the parent start, anchored 3dp under whichever row is
 * visible above it.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.valrovex.basemodule.room.JpushAlarmBean

internal class ContentTopConstraints(
    private val notLowPower: Boolean,
    private val jpushAlarmBean: JpushAlarmBean,
    private val positionIcon: ConstrainedLayoutReference,
    private val timeIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * The position row counts as shown only when notLowPower is true and positionIsShow equals 1.
     * For example, positionIsShow 0 or a low-power state anchors the block to timeIcon instead.
     */
    override fun invoke(scope: ConstrainScope) {
        // Placed below the position row when it is shown, otherwise below the time row
        scope.top.linkTo(
            if (notLowPower && jpushAlarmBean.positionIsShow == 1) positionIcon.bottom else timeIcon.bottom,
            margin = 3.dp,
        )
        scope.start.linkTo(scope.parent.start, margin = 40.dp)
    }
}
