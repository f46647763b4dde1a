/*
 * Holds a width and height in Dp, compared by value.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.Dp

internal data class MySize(
    val width: Dp,
    val height: Dp)
