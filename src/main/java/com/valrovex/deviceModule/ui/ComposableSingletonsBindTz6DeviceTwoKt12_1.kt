/*
 * Stateless function object whose every invocation returns 2.
 */
package com.valrovex.deviceModule.ui

internal object `ComposableSingletons$BindTz6DeviceTwoKt$12$1` : () -> Int {
    override operator fun invoke(): Int = 2
}
