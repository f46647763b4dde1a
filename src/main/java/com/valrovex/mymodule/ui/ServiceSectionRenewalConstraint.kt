/*
 * Positions the diamond image. The negative margin moves its bottom 8dp below the button's top so
 * the two overlap, and its end aligns with the parent's end rather than the button's.
 */
package com.valrovex.mymodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 底边贴齐 [imgServiceRenewal] 顶边（间距 -8dp），横向贴齐父容器终端边。
 */
internal class ServiceSectionRenewalConstraint(
    private val imgServiceRenewal: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(imgServiceRenewal.top, margin = (-8).dp)
            end.linkTo(parent.end)
        }
    }
}
