/*
 * Constraint block for ConstraintLayout's constrainAs. invoke puts the element 10dp below refOne
 * and ties both side edges to refOne's, so it sits centered beneath it.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 以某个控件为基准
 * 本控件在该控件正下方（间距 10dp），左右与该控件对齐
 *
 * 参数：
 * @param refOne 参照系控件1
 */
class ConstrainMatchRefOneBelow(
    private val refOne : ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(refOne.start)
        constrainAs.end.linkTo(refOne.end)
        // The vertical gap below refOne's bottom is fixed at 10dp.
        constrainAs.top.linkTo(refOne.bottom, margin = 10.dp)
    }
}
