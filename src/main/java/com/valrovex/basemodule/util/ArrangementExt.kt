package com.valrovex.basemodule.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

/**
 * 横向间距
 * @param space 间距
 * @param start 开始间距
 * @param end 结束间距
 */
fun Arrangement.spacedBy(space: Dp, start: Dp, end: Dp): Arrangement.HorizontalOrVertical {
    // The return type lets the result serve both horizontal and vertical layouts.
    return SpacedXAligned(space, start, end, false, null)
}
