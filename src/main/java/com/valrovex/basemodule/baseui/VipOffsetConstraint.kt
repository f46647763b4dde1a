/*
 * A constraint block that places an element near the parent's top-start corner, 6 dp in from the
 * start, with a top margin chosen from a shared Long holder.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Ref

private class VipOffsetConstraint(
        private val haveVip: Ref.LongRef
) : (@ParameterName(name = "createRef") ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
                anchor = constrainAs.parent.top,
                margin = if (haveVip.element > 0) {
                    8.dp
                } else {
                    25.dp
                }
        )
        constrainAs.start.linkTo(
                anchor = constrainAs.parent.start,
                margin = 6.dp
        )
    }
}
