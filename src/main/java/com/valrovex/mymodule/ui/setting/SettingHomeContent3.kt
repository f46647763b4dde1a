/*
 * Singleton usable as a `() -> Unit`; its invoke body is empty, so calls have no effect.
 */
package com.valrovex.mymodule.ui.setting

internal object SettingHomeContent3 : () -> Unit {
    override fun invoke() {
    }
}
