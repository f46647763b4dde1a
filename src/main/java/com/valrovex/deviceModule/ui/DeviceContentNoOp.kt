/*
 * A stateless singleton callback whose invoke does nothing at all.
 */
package com.valrovex.deviceModule.ui

object DeviceContentNoOp : () -> Unit {
    override fun invoke() {
    }
}
