/*
 * Supplies button row content as a composable function object that draws the positive label as
 * Text in a fixed black colour, not a themed one.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class PositiveButtonLabel(
    private val positiveText: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(debounceButton: RowScope) {
        val textColor = Color.Black
        Text(text = positiveText, color = textColor)
    }
}
