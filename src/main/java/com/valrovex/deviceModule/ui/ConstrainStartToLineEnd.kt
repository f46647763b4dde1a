/*
 * ConstraintLayout constraint block that puts a composable's start edge at the reference line's
 * end and pins its top to the parent's top, so the composable sits after that line.
 */
package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainStartToLineEnd(private val refLine: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(refLine.end)
        p1.top.linkTo(p1.parent.top)
    }

}
