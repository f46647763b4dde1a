/*
 * Constraint block that places an element 46dp below the title's bottom. It centers the element in
 * the parent only when ConstantUtil.customDingzhi is true.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.valrovex.basemodule.util.ConstantUtil

internal class ShareElderCardDialogCustomDingzhiConstraints(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = title.bottom, margin = 46.dp)
        // The flag is read on each invocation. When it is false, this block sets no horizontal
        // links.
        if (ConstantUtil.customDingzhi) {
            p1.start.linkTo(anchor = p1.parent.start)
            p1.end.linkTo(anchor = p1.parent.end)
        }
    }
}
