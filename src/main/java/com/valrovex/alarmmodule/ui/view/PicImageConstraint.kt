/*
 * Centres the item horizontally under the referenced element by linking both start and end to its
 * edges, and sets its top 6 dp below that element's bottom.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PicImageConstraint(private val refPicImage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(refPicImage.start)
            end.linkTo(refPicImage.end)
            top.linkTo(refPicImage.bottom, margin = 6.dp)
        }
    }
}
