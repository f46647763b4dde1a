/*
 * Centres an element horizontally under the referenced image, with its top pulled 5dp above the
 * image's bottom edge.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AlarmItemImageConstraints(
    private val refImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(refImage.bottom, -5.dp)
        // Linking both sides to the image's edges centres the element across the image's width.
        constrainScope.start.linkTo(refImage.start)
        constrainScope.end.linkTo(refImage.end)
    }
}
