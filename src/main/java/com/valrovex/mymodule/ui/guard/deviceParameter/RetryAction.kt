/*
 * Wraps a plain callback as a suspend lambda that invokes it.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

private fun suspendRetry(retryAction: () -> Unit): suspend () -> Unit {
    return { retryAction() }
}
