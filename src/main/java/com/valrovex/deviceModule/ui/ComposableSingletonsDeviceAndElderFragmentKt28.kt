/*
 * A shared callback that takes a String, ignores it and does nothing.
 */
package com.valrovex.deviceModule.ui

@Suppress("ComposableNaming", "UnstableReceiver")
internal val ComposableSingletonsDeviceAndElderFragmentKt28: (String) -> Unit = {
}
