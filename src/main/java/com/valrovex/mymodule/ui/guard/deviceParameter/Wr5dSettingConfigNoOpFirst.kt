package com.valrovex.mymodule.ui.guard.deviceParameter

// 不执行任何操作的占位回调。
internal object Wr5dSettingConfigNoOpFirst : () -> Unit {
    /**
     * 不执行任何操作。
     */
    override fun invoke() {}
}
