/*
 * Holds one shared box-scoped composable that draws WheelPickerDivider using the two Dp values
 * given.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal object ComposableSingletonsLeaveBedOutTimeSettingFragmentKt6 {

    /**
     * Argument order is width then height, forwarded unchanged to the divider.
     */
    @JvmField
    val `lambda-6`: @Composable BoxScope.(Dp, Dp) -> Unit = { width, height ->
        WheelPickerDivider(
            width = width,
            height = height
        )
    }

}
