/*
 * Runs the given action once, directly, inside the calling coroutine.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal suspend fun runQueryAction(queryAction: () -> Unit) {
    queryAction()
}
