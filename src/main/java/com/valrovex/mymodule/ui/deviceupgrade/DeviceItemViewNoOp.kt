/*
 * A single shared function object that does nothing and returns Unit each time it is called.
 */
package com.valrovex.mymodule.ui.deviceupgrade

/** 设备项默认的空选中回调 */
internal object DeviceItemViewNoOp : () -> Unit {
    override fun invoke() = Unit
}
