/*
 * Requests focus when run as a coroutine block; the requester must already be attached to a
 * focusable node when this runs.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

//请求焦点
internal class RequestFocusOnStart(private val focusRequester: FocusRequester) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
