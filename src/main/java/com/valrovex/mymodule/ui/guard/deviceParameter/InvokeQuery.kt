/*
 * Runs the given query lambda directly from a suspending caller.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal suspend fun invokeQuery(query: () -> Unit): Unit = query()
