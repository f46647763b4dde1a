/*
 * Wraps a plain retry callback as a suspend operator so coroutine code can call it; retryAction
 * itself runs without suspending.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal class RetryCellSettingAction(private val retryAction: () -> Unit) {
    suspend operator fun invoke() {
        retryAction()
    }
}
