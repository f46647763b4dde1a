/*
 * Empty callback passed last to Wr5dSettingConfigContent; invoking it does nothing.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal object Wr5dSettingConfigNoOpSecond : () -> Unit {
    /**
     * 不执行任何操作。
     */
    override fun invoke() {}
}
