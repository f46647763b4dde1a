package com.valrovex.mymodule.ui.suggestions

import androidx.compose.runtime.MutableState

// keeps at most 500 characters of the input
internal class SuggestionTextLimiter(private val suggestionText: MutableState<String>) :
    (String) -> Unit {

    override fun invoke(value: String) {
        // A 620-character input keeps its first 500. Shorter input is kept whole.
        suggestionText.value = value.take(500)
    }
}
