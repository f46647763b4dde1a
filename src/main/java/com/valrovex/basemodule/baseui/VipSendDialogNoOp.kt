/*
 * A function object whose invoke does nothing, for where a callback is required.
 */
package com.valrovex.basemodule.baseui

private object VipSendDialogNoOp : () -> Unit {
    override fun invoke() {}
}
