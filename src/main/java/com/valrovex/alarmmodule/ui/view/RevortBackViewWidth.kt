/*
 * Width function that ignores its input and always returns 78dp.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object RevortBackViewWidth : (Dp) -> Dp {

    override fun invoke(p1: Dp): Dp {
        return 78.dp
    }
}
