/*
 * Pins a view near the parent's top-end corner, 12 dp down and 16 dp in. No width or height is set
 * here.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

internal class ElderInfoItemEditButtonConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top, 12.dp)
        end.linkTo(parent.end, 16.dp)
    }
}
