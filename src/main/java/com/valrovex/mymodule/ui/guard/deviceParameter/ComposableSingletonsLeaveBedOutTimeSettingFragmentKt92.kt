/*
 * Holds one shared zero-argument callback whose invoke does nothing.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal object ComposableSingletonsLeaveBedOutTimeSettingFragmentKt92 {

    @JvmField
    val `lambda-9-2` = object : Function0<Unit> {
        override fun invoke() {
        }
    }

}
