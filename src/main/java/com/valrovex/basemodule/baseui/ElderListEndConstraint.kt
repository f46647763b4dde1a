/*
 * Pins a composable 17 dp below the parent's top at its end edge; the end margin is 10 dp only
 * when more than one elder is listed.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.valrovex.basemodule.room.ElderBean

class ElderListEndConstraint(private val elderList: List<ElderBean>) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            end.linkTo(parent.end, if (elderList.size > 1) 10.dp else 0.dp)
            top.linkTo(parent.top, 17.dp)
        }
    }
}
