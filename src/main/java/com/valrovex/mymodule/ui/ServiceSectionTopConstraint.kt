/*
 * Singleton constraint block for the background image. As an object, the same instance is passed
 * to constrainAs on every composition.
 */
package com.valrovex.mymodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 背景图的约束：顶边贴齐父布局顶边，间距 42dp。
 */
internal object ServiceSectionTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, margin = 42.dp)
        }
    }
}
