package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Centred under refTwo by linking both side edges to it, 10 dp below its bottom.
 */
internal class ConstrainBelowRefTwo(private val refTwo: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(refTwo.start)
        constrainAs.end.linkTo(refTwo.end)
        constrainAs.top.linkTo(refTwo.bottom, margin = 10.dp)
    }
}
