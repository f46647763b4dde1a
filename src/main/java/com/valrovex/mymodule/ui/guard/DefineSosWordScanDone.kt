/*
 * Returns a scan-finished callback that does nothing when invoked.
 */
package com.valrovex.mymodule.ui.guard

private fun defineSosWordScanDone(): () -> Unit {
    return {
    }
}
