package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Centred under refOne by linking both side edges to it, 10 dp below its bottom.
 */
internal class ConstrainBelowRefOne(private val refOne: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(refOne.start)
        constrainAs.end.linkTo(refOne.end)
        constrainAs.top.linkTo(refOne.bottom, margin = 10.dp)
    }
}
