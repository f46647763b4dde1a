/*
 * Positions a layout item 5dp below refName and 12dp after the end of refImages. It sits under the
 * name and shares the left edge of items placed by ImagesConstraints.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

/**
 * 名称下方、头像右侧的控件约束
 * @param refName ConstrainedLayoutReference
 * @param refImages ConstrainedLayoutReference
 */
internal class NameImagesConstraints(
    private val refName: ConstrainedLayoutReference,
    private val refImages: ConstrainedLayoutReference

) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        //顶部
        p1.top.linkTo(refName.bottom, 5.dp)
        //开始
        p1.start.linkTo(refImages.end, 12.dp)
    }

}
