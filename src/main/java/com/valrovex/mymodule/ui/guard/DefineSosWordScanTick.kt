/*
 * Returns a tick callback that accepts a Long and ignores it.
 */
package com.valrovex.mymodule.ui.guard

private fun defineSosWordScanTick(): (Long) -> Unit {
    return { _ ->
    }
}
