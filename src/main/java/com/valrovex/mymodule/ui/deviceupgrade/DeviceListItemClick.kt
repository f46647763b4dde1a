/*
 * Binds a fixed index to an index callback, giving a no-argument click handler that reports that
 * index.
 */
package com.valrovex.mymodule.ui.deviceupgrade

/** 设备列表项点击器 */
private class DeviceListItemClick(
    private val onSelected: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onSelected(index)
    }
}
