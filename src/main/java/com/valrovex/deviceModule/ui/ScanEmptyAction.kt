/*
 * A no-argument callback that does nothing when invoked.
 */
package com.valrovex.deviceModule.ui

internal object ScanEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
