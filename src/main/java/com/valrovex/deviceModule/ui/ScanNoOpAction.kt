/*
 * Parameterless callback that does nothing when invoked.
 */
package com.valrovex.deviceModule.ui

object ScanNoOpAction : () -> Unit {

    override fun invoke() {
        // No-op.
    }
}
