/*
 * Supplies a zero-argument callback that does nothing when invoked.
 */
package com.valrovex.mymodule.ui.setting.familygps

private object AddressItemNoOp: () -> Unit {
    override operator fun invoke() {

    }
}
