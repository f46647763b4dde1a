/*
 * Puts a description 4dp below the refAlarmDes reference, starting 17dp after the image's end and
 * reaching the parent's end.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AlarmItemDescriptionConstraints(
    private val refImage: ConstrainedLayoutReference,
    private val refAlarmDes: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(refImage.end, 17.dp)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(refAlarmDes.bottom, 4.dp)
        // The width spans exactly the gap between the two horizontal links, so a wider screen
        // widens the description.
        constrainScope.width = Dimension.fillToConstraints
    }
}
