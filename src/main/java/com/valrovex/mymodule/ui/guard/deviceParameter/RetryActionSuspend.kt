/*
 * Calls the action once in the caller's coroutine; nothing here suspends.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

// 挂起函数版本
suspend fun retryActionSuspend(retryAction: () -> Unit) {
    retryAction()
}
