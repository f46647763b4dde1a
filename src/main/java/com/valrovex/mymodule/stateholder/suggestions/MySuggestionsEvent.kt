/*
 * One-shot events for the suggestions screen: a toast, or the id of the feedback that was marked
 * read.
 */
package com.valrovex.mymodule.stateholder.suggestions

sealed class MySuggestionsEvent {

    data class ShowToast(val msg: String) : MySuggestionsEvent()
    data class MarkAsReadSuccess(val feedbackId: String) : MySuggestionsEvent()
}
