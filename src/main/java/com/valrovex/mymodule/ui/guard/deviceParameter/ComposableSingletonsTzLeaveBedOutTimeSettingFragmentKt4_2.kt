/*
 * Shared zero-argument callback that does nothing and returns Unit when invoked.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

// No-op action
internal object `ComposableSingletons$TzLeaveBedOutTimeSettingFragmentKt$4$2` : () -> Unit {
    override fun invoke() {}
}
