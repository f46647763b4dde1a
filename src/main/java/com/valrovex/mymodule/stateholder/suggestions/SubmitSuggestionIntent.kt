/*
 * Models one action: submitting the opinion text together with a list of Uris.
 */
package com.valrovex.mymodule.stateholder.suggestions

import android.net.Uri

sealed class SubmitSuggestionIntent {

    data class SubmitSuggestion(val opinion: String, val uriList: List<Uri>) : SubmitSuggestionIntent()
}
