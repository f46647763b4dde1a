/*
 * Places an item 12 dp after the end of the given head image reference and lines its bottom up
 * with the parent's bottom.
 */
package com.valrovex.mymodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 相对头像的限制
 */
internal class ElderHeadConstraints(private val img_elder_head:ConstrainedLayoutReference) : Function1<ConstrainScope,
        Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(img_elder_head.end, margin = 12.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
