/*
 * Holds one shared composable that shows the fixed text 保存 and can only be called within a
 * RowScope.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsLeaveBedOutTimeSettingFragmentKt4 {

    @JvmField
    val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text("保存")
    }

}
