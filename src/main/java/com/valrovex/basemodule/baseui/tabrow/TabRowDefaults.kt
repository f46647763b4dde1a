package com.valrovex.basemodule.baseui.tabrow

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.getValue
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp

object TabRowDefaults {
    /** Moves an indicator, animated, under the tab at currentTabPosition and gives it that tab's width. */
    fun Modifier.tabXIndicatorOffset(currentTabPosition: TabPosition): Modifier = composed {
        val spec = tween<Dp>(durationMillis = 250, easing = FastOutSlowInEasing)
        val width by animateDpAsState(currentTabPosition.width, spec, label = "tabWidth")
        val offset by animateDpAsState(currentTabPosition.left, spec, label = "tabOffset")
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = offset)
            .width(width)
    }
}
