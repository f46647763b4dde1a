/*
 * A single shared index handler that ignores the index it gets and does nothing.
 */
package com.valrovex.mymodule.ui.deviceupgrade

/** 设备列表默认的空选中回调 */
private object DeviceListIndexNoOp : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
