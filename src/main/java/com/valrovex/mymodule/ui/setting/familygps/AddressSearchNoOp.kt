/*
 * Supplies a zero-argument callback that ignores being invoked.
 */
package com.valrovex.mymodule.ui.setting.familygps

private object AddressSearchNoOp : () -> Unit {
    override operator fun invoke() {

    }
}
