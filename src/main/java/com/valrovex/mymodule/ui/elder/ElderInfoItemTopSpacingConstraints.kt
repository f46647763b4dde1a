/*
 * Offsets a view 17 dp from both the parent's top and start edges. Neither its width nor its
 * height is set here.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

internal class ElderInfoItemTopSpacingConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top, 17.dp)
        start.linkTo(parent.start, 17.dp)
    }
}
