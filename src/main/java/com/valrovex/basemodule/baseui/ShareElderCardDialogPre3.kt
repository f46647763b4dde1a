/*
 * Singleton no-argument function whose invoke does nothing and returns Unit.
 */
package com.valrovex.basemodule.baseui

object ShareElderCardDialogPre3 : Function0<Unit> {
    override fun invoke() {
    }
}
