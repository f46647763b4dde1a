/*
 * Supplies a shared click handler that does nothing.
 */
package com.valrovex.deviceModule.ui

object DeviceNoopAction : () -> Unit {
    override fun invoke() {}
}
