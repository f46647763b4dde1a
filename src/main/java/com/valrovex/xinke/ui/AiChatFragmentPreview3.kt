/*
 * Declares AiChatFragmentPreview, a parameterless composable marked for rendering in the Compose
 * preview tool.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.Composable

@androidx.compose.ui.tooling.preview.Preview
@Composable
internal fun AiChatFragmentPreview() {
}
