/*
 * Runs the given action once, directly, inside the calling coroutine.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

/**
 * 协程查询动作：直接执行查询动作
 */
internal suspend fun leaveBedOutQueryAction(queryAction: () -> Unit) {
    queryAction()
}
