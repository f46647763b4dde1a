/*
 * Places an element 8dp after the end of tvContent and links its top and bottom to tvContent's, so
 * it sits beside tvContent, centred vertically on it.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WheelPickerTextStartToContent(private val tvContent: ConstrainedLayoutReference): (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(tvContent.end,margin = 8.dp)
        scope.top.linkTo(tvContent.top)
        scope.bottom.linkTo(tvContent.bottom)
    }
}
