/*
 * A callable that does nothing when invoked and takes no arguments.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal object UntilMediaTimeSelectorBottomSheetNoOp : () -> Unit {
    override fun invoke() {}
}
