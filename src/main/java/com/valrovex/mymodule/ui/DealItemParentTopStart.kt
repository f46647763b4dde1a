/*
 * The object holds no state, so every caller shares the same single instance.
 */
package com.valrovex.mymodule.ui

import androidx.constraintlayout.compose.ConstrainScope

// 约束到父布局的左上角
object DealItemParentTopStart :(ConstrainScope).() -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.start.linkTo(p1.parent.start)
    }
}
