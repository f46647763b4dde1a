/*
 * A stateless constrainAs block that anchors an item to the parent's bottom-end corner, so one
 * object instance can be reused.
 */
package com.valrovex.mymodule.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 结束点和底部与父亲组件对齐
 *
 */
internal object ParentEndConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        //结束点和父亲组件结束点对齐
        constrainAs.end.linkTo(constrainAs.parent.end)
        //底部和父亲组件底部对齐
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
