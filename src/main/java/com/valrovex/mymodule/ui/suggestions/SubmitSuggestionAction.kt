/*
 * Turns the current text and picked images into a single submit intent and hands it to the
 * supplied action.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.compose.runtime.MutableState

import cn.qhplus.emo.photo.activity.PhotoPickResult

import com.valrovex.mymodule.stateholder.suggestions.SubmitSuggestionIntent

/**
 * Implements () -> Unit, so it can be passed wherever a no-argument click callback is expected.
 */
class SubmitSuggestionAction(
    private val action: (SubmitSuggestionIntent) -> Unit,
    private val suggestionText: MutableState<String>,
    private val imageResult: MutableState<PhotoPickResult>,
) : () -> Unit {
    override fun invoke() {
        // Trims the text, so "  hi  " is sent as "hi"; with no images picked the uri list is
        // empty.
        action(
            SubmitSuggestionIntent.SubmitSuggestion(
                suggestionText.value.trim()
                , imageResult.value.list.map { it.uri })
        )
    }
}
