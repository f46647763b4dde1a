/*
 * Builds a constraint block that constrainAs applies to the renewal button, anchoring it to
 * another reference's bottom and to the parent's end.
 */
package com.valrovex.mymodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 续费按钮的约束：底边贴齐 [imgBackground] 底边（间距 18dp），
 * 终端边贴齐父容器终端边（间距 17dp）。
 */
internal class ServiceSectionBackgroundConstraint(
    private val imgBackground: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Only bottom and end are linked, so the button's top and start follow from its fixed
            // measured size.
            bottom.linkTo(imgBackground.bottom, margin = 18.dp)
            end.linkTo(parent.end, margin = 17.dp)
        }
    }
}
