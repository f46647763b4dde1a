package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 以父布局顶部为基准
 * 本控件的右边贴着 refLine 的左边。
 */
class ConstrainEndToLineStart(
    private val refLine : ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Only end and top are linked, so the width comes from the content.
        constrainAs.end.linkTo(refLine.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
