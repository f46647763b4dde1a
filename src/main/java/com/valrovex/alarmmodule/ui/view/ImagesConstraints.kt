/*
 * Puts a layout item 12dp after the end of refImages with its top aligned to refImages' top, and
 * leaves its bottom and end unconstrained.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 头像右侧、与头像顶部对齐的控件约束
 * @param refImages ConstrainedLayoutReference
 */
internal class ImagesConstraints(private val refImages: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(refImages.end, 12.dp)
        p1.top.linkTo(refImages.top)
    }
}
