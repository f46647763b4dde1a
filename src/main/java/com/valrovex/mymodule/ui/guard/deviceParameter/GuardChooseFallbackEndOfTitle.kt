/*
 * Puts an element at the parent's end, centered vertically on the title, using the same links as
 * GuardChooseEndOfTitle.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class GuardChooseFallbackEndOfTitle(
    private val refTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // With no margin, the element sits flush against the parent's end.
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(refTitle.top)
        constrainAs.bottom.linkTo(refTitle.bottom)
    }
}
