/*
 * Suspends for the given milliseconds, then runs the callback; cancellation skips it.
 */
package com.valrovex.deviceupdate.worker

import kotlinx.coroutines.delay

suspend fun delayHandle(time: Long, delayTodo: () -> Unit) {
    delay(time)
    delayTodo()
}
