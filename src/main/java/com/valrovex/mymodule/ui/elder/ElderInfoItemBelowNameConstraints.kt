/*
 * Constrains a view beneath the elder name, 15 dp below it, start-aligned with it, and running to
 * 12 dp before the parent's end.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

internal class ElderInfoItemBelowNameConstraints(
    private val elderName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(elderName.bottom, 15.dp)
        start.linkTo(elderName.start)
        end.linkTo(parent.end, 12.dp)
        // fillToConstraints makes the width span exactly from the name's start to that end margin.
        width = Dimension.fillToConstraints
    }
}
