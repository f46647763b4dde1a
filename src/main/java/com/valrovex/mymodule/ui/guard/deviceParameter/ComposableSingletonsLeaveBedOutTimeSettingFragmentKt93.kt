/*
 * Holds one shared callback taking an Int, two Strings and an Int.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal object ComposableSingletonsLeaveBedOutTimeSettingFragmentKt93 {

    @JvmField
    val `lambda-9-3` = object : Function4<Int, String, String, Int, Unit> {
        // All four arguments are ignored, and the call only returns Unit.
        override fun invoke(
            type: Int,
            b: String,
            c: String,
            position: Int
        ) {
        }
    }

}
