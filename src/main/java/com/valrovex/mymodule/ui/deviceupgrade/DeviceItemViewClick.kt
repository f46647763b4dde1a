/*
 * Turns a no-argument selection callback into a function object, so calling it runs that callback
 * once.
 */
package com.valrovex.mymodule.ui.deviceupgrade

/** 设备项点击时转发到选中回调 */
private class DeviceItemViewClick(
    private val onSelected: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelected()
    }
}
