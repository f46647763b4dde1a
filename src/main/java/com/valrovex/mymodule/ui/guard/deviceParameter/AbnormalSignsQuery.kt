/*
 * Suspending wrapper that runs the given query lambda once, directly.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal suspend fun runAbnormalSignsQuery(query: () -> Unit) {
    query()
}
