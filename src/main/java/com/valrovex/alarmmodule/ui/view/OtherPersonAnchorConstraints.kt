/*
 * Supplies a ConstraintLayout constraint block that places an element 5dp below the name reference
 * and 12dp after the end of the images reference.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class OtherPersonAnchorConstraints(
    private val refName: ConstrainedLayoutReference,
    private val refImages: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Width is not set here, so it keeps the layout's default.
            top.linkTo(refName.bottom, margin = 5.dp)
            start.linkTo(refImages.end, margin = 12.dp)
        }
    }
}
