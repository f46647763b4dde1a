/*
 * Links a composable's end edge to its parent's end edge, so the composable sits against the right
 * side.
 */
package com.valrovex.xinke.ui

import androidx.constraintlayout.compose.ConstrainScope

/** 右对齐关联 */
internal object EndLinkConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
