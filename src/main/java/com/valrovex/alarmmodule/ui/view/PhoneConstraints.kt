/*
 * Places an element 10dp below desc and 10dp after the image's end. This lines it up under any
 * desc that also starts 10dp after that image, as ContactConstraints places its element.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PhoneConstraints(
    private val desc: ConstrainedLayoutReference,
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(desc.bottom, margin = 10.dp)
        scope.start.linkTo(image.end, margin = 10.dp)
    }
}
