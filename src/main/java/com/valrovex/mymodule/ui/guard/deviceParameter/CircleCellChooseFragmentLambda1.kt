/*
 * Draws a fixed Chinese heading as one lazy-list item, inset from the start and top, in a set
 * gray-toned color at 14 sp.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Color(Long) reads the number as packed 0xAARRGGBB, so the value's top byte sets the alpha.
 */
internal val circleCellChooseLambda1: @Composable LazyItemScope.() -> Unit =
    {
        Text(
            text = "守护人列表",
            modifier = Modifier.padding(start = 15.dp, top = 22.dp),
            color = Color(4288256409L), 
            fontSize = 14.sp
        )
    }
