package com.valrovex.mymodule.ui.guard

// Exposes a plain callback as a suspending function.
class PasswordBoxContentSuspendAdapter(private val receiver: () -> Unit) : suspend () -> Unit {
    /**
     * Never suspends; the callback runs synchronously in the calling coroutine.
     */
    override suspend fun invoke() {
        receiver()
    }
}
