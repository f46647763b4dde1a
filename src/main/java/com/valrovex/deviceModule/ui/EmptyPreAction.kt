/*
 * A single shared callback that does nothing when invoked.
 */
package com.valrovex.deviceModule.ui

private object EmptyPreAction: () -> Unit {
    override fun invoke() = Unit
}
