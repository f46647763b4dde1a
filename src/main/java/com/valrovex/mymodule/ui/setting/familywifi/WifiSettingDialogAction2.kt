/*
 * Offers a single shared no-argument action whose invoke returns Unit and does nothing.
 */
package com.valrovex.mymodule.ui.setting.familywifi

private data object WifiSettingDialogAction2 : () -> Unit {
    override fun invoke() = Unit
}
