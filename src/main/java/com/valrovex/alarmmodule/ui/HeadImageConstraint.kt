/*
 * Constraint block that places a composable in the head image's top-end corner, inset 5dp from
 * both the end and top edges.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

//对齐头像的右上角
class HeadImageConstraint(
    private val refHeadImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(binding: ConstrainScope) {
        binding.end.linkTo(refHeadImage.end, margin = 5.dp)
        binding.top.linkTo(refHeadImage.top, margin = 5.dp)
    }
}
