/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.valrovex.guardmodule.ui

internal object EditCardViewPreAction : () -> Unit {
    override fun invoke() {
    }
}
