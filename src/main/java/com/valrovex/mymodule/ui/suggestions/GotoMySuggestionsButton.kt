/*
 * Draws a text button that runs the supplied action on click, with suggestionsLabel as its
 * content.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

internal class GotoMySuggestionsButton(
    private val action: () -> Unit
) {

    @Composable
    operator fun invoke() {
        TextButton(
            onClick = action,
            content = suggestionsLabel
        )
    }
}
