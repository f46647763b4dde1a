package com.valrovex.deviceModule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 以父布局顶部为基准
 * 本控件从 refLine 的右边开始（左边贴着 refLine 的右边）。
 *
 * 参数：
 * @param refLine 参照系控件
 */
class ConstrainStartAfterLine(
    private val refLine : ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // There is no end link, so the content width decides how far right it reaches.
        constrainAs.start.linkTo(refLine.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }

}
