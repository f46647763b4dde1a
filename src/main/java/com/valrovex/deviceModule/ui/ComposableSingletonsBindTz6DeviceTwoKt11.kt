/*
 * Provides a row-scoped label with the same text and styling as the $10 holder, as a separate
 * instance under a different key.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$BindTz6DeviceTwoKt$11` {
    /**
     * Exposed as a field with no getter; the RowScope argument is unused.
     */
    @JvmField
    val lambda1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -11981184, false, @Composable { _: RowScope ->
            Text(
                "重新连接配网", color = Color.Black, fontSize = 15.sp
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>
}
