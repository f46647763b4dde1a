/*
 * Sets a text element level with the image's top, 15dp after its end and 15dp before refTime's
 * start.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AlarmItemTimeConstraints(
    private val refImage: ConstrainedLayoutReference,
    private val refTime: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(refImage.top)
        constrainScope.start.linkTo(refImage.end, 15.dp)
        constrainScope.end.linkTo(refTime.start, 15.dp)
        // The width fills the span between the two links. For example, with a 200dp gap from the
        // image's end to refTime's start, the width is 170dp.
        constrainScope.width = Dimension.fillToConstraints
    }
}
