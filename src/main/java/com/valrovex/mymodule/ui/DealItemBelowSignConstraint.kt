/*
 * This constraint block places an item directly under the sign reference, with the same horizontal
 * extent as the sign, reaching down to the bottom of the parent.
 */
package com.valrovex.mymodule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DealItemBelowSignConstraint(private val sign :ConstrainedLayoutReference) :(ConstrainScope).() -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(sign.start)
        p1.end.linkTo(sign.end)
        p1.top.linkTo(sign.bottom)
        p1.bottom.linkTo(p1.parent.bottom)
        // The height follows the top and bottom links, so the item fills the space left below the
        // sign.
        p1.height = Dimension.fillToConstraints

    }
}
