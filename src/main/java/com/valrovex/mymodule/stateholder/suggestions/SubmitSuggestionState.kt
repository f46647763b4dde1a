/*
 * Either Dismiss, or Show carrying the userName and userImg to display.
 */
package com.valrovex.mymodule.stateholder.suggestions

sealed class SubmitSuggestionState {

    data object Dismiss : SubmitSuggestionState()

    data class Show(val userName: String, val userImg: String) : SubmitSuggestionState()
}
