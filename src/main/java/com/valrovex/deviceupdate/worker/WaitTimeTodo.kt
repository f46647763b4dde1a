/*
 * Waits five seconds, then runs the action only if the calling scope is still active.
 */
package com.valrovex.deviceupdate.worker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.waitTimeTodo(doSomeThing:()->Unit) {
    delay(5000)
    if(!isActive)return
    doSomeThing()
}
