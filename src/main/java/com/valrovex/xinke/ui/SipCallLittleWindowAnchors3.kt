/*
 * Constraint block that places a composable 10 dp below refLittleWindow, with its start aligned to
 * the parent's start.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SipCallLittleWindowAnchors3(private val refLittleWindow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Top follows refLittleWindow's bottom, so this item moves with that reference.
            top.linkTo(refLittleWindow.bottom, margin = 10.dp)
            start.linkTo(parent.start)
        }
    }
}
