/*
 * Links start and end to the referenced element's start and end, which centres the item under it,
 * and sets the top 6 dp below that element's bottom edge.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TackPickImageConstraint(private val refTackPickImage: ConstrainedLayoutReference):(ConstrainScope)->Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(refTackPickImage.start)
            end.linkTo(refTackPickImage.end)
            top.linkTo(refTackPickImage.bottom,margin = 6.dp)

        }
    }

}
