/*
 * Provides one shared no-argument action whose invocation does nothing.
 */
package com.valrovex.mymodule.ui.setting.familywifi

private data object FamilyWifiSettingAction : () -> Unit {
    override fun invoke() = Unit
}
