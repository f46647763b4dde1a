package com.valrovex.mymodule.ui.guard.deviceParameter

/**
 * Runs the action directly in the caller's coroutine; nothing here suspends.
 */
internal suspend fun runQueryAction(queryAction: () -> Unit) {
    queryAction()
}
