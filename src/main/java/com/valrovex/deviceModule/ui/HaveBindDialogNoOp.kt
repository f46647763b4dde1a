/*
 * A shared singleton callback with an empty invoke, so calling it has no effect.
 */
package com.valrovex.deviceModule.ui

object HaveBindDialogNoOp : () -> Unit {
    override fun invoke() {
    }
}
