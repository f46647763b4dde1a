/*
 * Constrains an item to the parent's start, with top and bottom linked to the given column
 * reference so it sits within the column's vertical span.
 */
package com.valrovex.mymodule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 创建限制
 */
internal class ColumnConstraints(private val column: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    /**
     * With both vertical edges linked, the item is centred on the column when their heights
     * differ.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        //顶部和中间按钮列部分顶部点对齐
        constrainAs.top.linkTo(column.top)
        //根据父亲开始点对齐
        constrainAs.start.linkTo(constrainAs.parent.start)
        //底部和中间按钮列部分底部点对齐
        constrainAs.bottom.linkTo(column.bottom)
    }
}
