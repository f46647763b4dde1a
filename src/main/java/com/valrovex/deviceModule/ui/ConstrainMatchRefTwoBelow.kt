/*
 * Constraint block for constrainAs. invoke stacks the element 10dp under refTwo and links its
 * start and end to refTwo's edges, centering it horizontally under that reference.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 以控件2为基准
 * 本控件在该控件正下方（间距 10dp），左右与该控件对齐
 *
 * 参数：
 * @param refTwo 参照系控件2
 */
class ConstrainMatchRefTwoBelow(
    private val refTwo : ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(refTwo.start)
        constrainAs.end.linkTo(refTwo.end)
        // Only the top gets a margin; the sides link flush to refTwo.
        constrainAs.top.linkTo(refTwo.bottom, margin = 10.dp)
    }
}
