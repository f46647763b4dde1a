/*
 * One-off events for the suggestion screen: a toast carrying message text, or a dialog carrying a
 * feedback status.
 */
package com.valrovex.mymodule.stateholder.suggestions

sealed class SubmitSuggestionEvent {

    data class ShowToast(val msg: String) : SubmitSuggestionEvent()

    data class ShowDialog(val addOpinionFeedbackStatus: AddOpinionFeedbackStatus) :
        SubmitSuggestionEvent()
}
