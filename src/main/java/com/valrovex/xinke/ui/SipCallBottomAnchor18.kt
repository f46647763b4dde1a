/*
 * Constraint block that keeps a composable's bottom edge 50 dp above the parent's bottom.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object SipCallBottomAnchor18 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(parent.bottom, margin = 50.dp)
        }
    }
}
