/*
 * A single shared back handler that does nothing and returns Unit each time it is called.
 */
package com.valrovex.mymodule.ui.deviceupgrade

/** 设备升级扫描页默认的空返回回调 */
private object DeviceUpgradeScannedNoOp : () -> Unit {
    override fun invoke() = Unit
}
