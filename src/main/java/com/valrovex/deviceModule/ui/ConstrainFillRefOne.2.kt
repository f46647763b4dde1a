package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 左右贴着父布局，上下与某个参照系控件对齐
 *
 * 参数：
 *   * @param refOne 参照系控件1
 *
 */
class ConstrainFillRefOne(
    private val refOne : ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Linking both top and bottom to refOne centres this view vertically on it.
        constrainAs.top.linkTo(refOne.top)
        constrainAs.bottom.linkTo(refOne.bottom)
    }
}
