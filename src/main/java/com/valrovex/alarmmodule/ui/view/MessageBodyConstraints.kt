/*
 * Places a layout item 15dp past the end of refMess and links its top and bottom to those of
 * refMess. This centres it vertically against that reference.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 消息内容右侧的控件约束
 * @param refMess ConstrainedLayoutReference
 */
internal class MessageBodyConstraints(private val refMess: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(p: ConstrainScope) {
        //顶部
        p.top.linkTo(refMess.top)
        //底部
        p.bottom.linkTo(refMess.bottom)
        //开始
        p.start.linkTo(refMess.end, 15.dp)
    }
}
