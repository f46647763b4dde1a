/*
 * A single shared instance of type (String, String, String) -> Unit, usable wherever that callback
 * type is expected.
 */
package com.valrovex.deviceModule.ui

// Callback that ignores its arguments.
internal object `ComposableSingletons$BindTz6DeviceTwoKt$12$5` : (String, String, String) -> Unit {
    override operator fun invoke(
        stringExtra: String,
        wifiName: String,
        wifiPassword: String
    ) {
    }
}
