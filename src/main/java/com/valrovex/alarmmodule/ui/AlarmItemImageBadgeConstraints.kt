/*
 * Places a badge inside the referenced image's top-end corner, 3dp below its top and 5dp in from
 * its end.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AlarmItemImageBadgeConstraints(
    private val refImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(refImage.top, 3.dp)
        constrainScope.end.linkTo(refImage.end, 5.dp)
    }
}
