/*
 * A shared callback with no arguments that does nothing when called.
 */
package com.valrovex.deviceModule.ui

@Suppress("ComposableNaming", "UnstableReceiver")
internal val ComposableSingletonsDeviceAndElderFragmentKt29: () -> Unit = {
}
