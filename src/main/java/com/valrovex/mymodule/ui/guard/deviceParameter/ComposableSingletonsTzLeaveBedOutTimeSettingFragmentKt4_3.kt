/*
 * Shared three-argument callback that ignores its Int and both String arguments entirely.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

// No-op callback
internal object `ComposableSingletons$TzLeaveBedOutTimeSettingFragmentKt$4$3` : (Int, String, String) -> Unit {
    override fun invoke(value: Int, b: String, c: String) {}
}
