package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element inside the top-start corner of the background, offset by 23dp and 44dp.
internal fun ConstrainScope.backgroundInsetConstraint(refBackground: ConstrainedLayoutReference) {
    // Only start and top are linked, so the background does not constrain the element's size.
    start.linkTo(refBackground.start, 23.dp)
    top.linkTo(refBackground.top, 44.dp)
}
