/*
 * Places an element 21dp from the parent start, anchored 8dp under either the map link or the time
 * row, depending on visibility.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.valrovex.basemodule.room.JpushAlarmBean

internal class ToMapTopConstraints(
    private val notLowPower: Boolean,
    private val jpushAlarmBean: JpushAlarmBean,
    private val jumpToMap: ConstrainedLayoutReference,
    private val timeIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * The map link counts as present only when notLowPower is true and positionIsShow equals 1,
     * the same test ContentTopConstraints uses. Low power always falls back to timeIcon.
     */
    override fun invoke(scope: ConstrainScope) {
        // Placed below the map link when the position is shown, otherwise below the time row
        scope.top.linkTo(
            if (notLowPower && jpushAlarmBean.positionIsShow == 1) jumpToMap.bottom else timeIcon.bottom,
            margin = 8.dp,
        )
        scope.start.linkTo(scope.parent.start, margin = 21.dp)
    }
}
