/*
 * Supplies a single shared no-argument action that does nothing when invoked.
 */
package com.valrovex.mymodule.ui.setting.familywifi

private data object WifiSettingDialogAction1 : () -> Unit {
    override fun invoke() = Unit
}
