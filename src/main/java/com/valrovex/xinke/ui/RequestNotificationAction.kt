/*
 * Dismiss action that launches saving of the request time in the given scope, then sets the prompt
 * flag to 0 without waiting for that coroutine, so the view hides at once.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RequestNotificationAction(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val showNotification: MutableState<Int>
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            recordRequestTime(activity)
        }
        showNotification.value = 0
    }
}
