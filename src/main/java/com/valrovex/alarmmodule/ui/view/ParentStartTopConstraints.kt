/*
 * Pins a layout item to its parent's start and top; as a singleton object it holds no state.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 开始顶部约束
 */
internal object ParentStartTopConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.top.linkTo(p1.parent.top)
    }

}
