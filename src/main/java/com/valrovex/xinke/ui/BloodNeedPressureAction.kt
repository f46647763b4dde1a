/*
 * Singleton no-argument callback; invoking it has no effect and returns Unit.
 */
package com.valrovex.xinke.ui

internal object BloodNeedPressureAction : () -> Unit {
    override fun invoke() {

    }
}
