/*
 * MarkAsRead asks to mark one feedback as read, and its id may be null.
 */
package com.valrovex.mymodule.stateholder.suggestions

sealed class MySuggestionsIntent {

    data class MarkAsRead(val feedbackId: String?) : MySuggestionsIntent()
}
