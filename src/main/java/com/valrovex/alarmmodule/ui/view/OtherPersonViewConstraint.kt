/*
 * Places an element 10dp below the parent's top and centres it horizontally, because both its
 * start and its end link to the parent's edges.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object OtherPersonViewConstraint: (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, 10.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
