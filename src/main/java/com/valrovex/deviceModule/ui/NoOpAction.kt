/*
 * Shared no-op callback for places that require a () -> Unit.
 */
package com.valrovex.deviceModule.ui

/** 空操作。 */
private object NoOpAction : () -> Unit {
    override operator fun invoke() = Unit
}
