/*
 * ConstraintLayout constraint block that puts a composable's end edge at the reference line's
 * start and pins its top to the parent's top, so the composable sits before that line.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainEndToLineStart(private val refLine: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.end.linkTo(refLine.start)
        p1.top.linkTo(p1.parent.top)
    }

}
