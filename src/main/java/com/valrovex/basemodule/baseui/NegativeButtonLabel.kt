/*
 * Supplies button row content as a composable function object that draws the negative label in
 * black Text when invoked with a RowScope.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class NegativeButtonLabel(
    private val negativeButtonText: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(debounceButton: RowScope) {
        Text(text = negativeButtonText, color = Color.Black)
    }
}
