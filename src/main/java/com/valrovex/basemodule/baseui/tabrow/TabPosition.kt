package com.valrovex.basemodule.baseui.tabrow

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/** Where one tab of an XTabRow sits: its left edge and width. */
@Immutable
class TabPosition(val left: Dp, val width: Dp) {
    val right: Dp get() = left + width
}

/** The slots an XTabRow subcomposes. */
enum class TabSlots { Tabs, BackIndicator, FrontIndicator }
