package com.valrovex.mymodule.ui.guard.deviceParameter

// Suspend wrapper around a plain callback used in T8AlarmSettingFragmentContent.
internal class SuspendConversion0Reference(
    private val receiver: () -> Unit
) {
    /**
     * Calls the callback directly without suspending, so it finishes within the caller's
     * coroutine.
     */
    suspend operator fun invoke() {
        receiver()
    }
}
