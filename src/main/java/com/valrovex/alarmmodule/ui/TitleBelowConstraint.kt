/*
 * Constraint block for a ConstraintLayout child, anchored to refTop vertically and to the parent
 * horizontally.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

//位于顶部区域下方并向上重叠35dp，左侧距父布局15dp
class TitleBelowConstraint(
    private val refTop: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(binding: ConstrainScope): Unit {
        // The negative margin pulls the element up over refTop's bottom edge instead of leaving a
        // gap below it.
        binding.top.linkTo(refTop.bottom, margin = (-35).dp)
        binding.start.linkTo(binding.parent.start, margin = 15.dp)
    }
}
