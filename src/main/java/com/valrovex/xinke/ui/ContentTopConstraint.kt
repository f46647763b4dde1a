package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// Centers the element horizontally, 45dp below the top of the parent.
internal fun ConstrainScope.contentTopConstraint() {
    // Margin applies only to the top edge; horizontally the element stays centered with no offset.
    top.linkTo(parent.top, 45.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
