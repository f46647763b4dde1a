/*
 * Holds two shared composable lambdas that fill row slots with black labels. One says "not now" at
 * 14 sp, and the other says "turn on" at the default size. composableLambdaInstance builds each
 * one once under its own key, so callers reuse the instance. Each lambda returns early through
 * skipToGroupEnd when the composer can skip.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object `ComposableSingletons$MainActivityKt` {
    internal val lambda_1: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        -533910823,
        false
    ) { rowScope: RowScope, composer: Composer?, i: Int ->
        if ((i and 81 != 16) || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -533910823,
                    i,
                    -1,
                    "com.valrovex.xinke.ui.ComposableSingletons\$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:1161)"
                )
            }
            // Only the color and the font size differ from their defaults here. The text means
            // "not enabling for now".
            Text("暂不开启", null, Color.Black, 14.sp, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3462, 0, 131058)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping moves the composer past this group, so the text emitted earlier stays as it
            // is.
            composer.skipToGroupEnd()
        }
    } as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_2: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        236827330,
        false
    ) { rowScope: RowScope, composer: Composer?, i: Int ->
        if ((i and 81 != 16) || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    236827330,
                    i,
                    -1,
                    "com.valrovex.xinke.ui.ComposableSingletons\$MainActivityKt.lambda-2.<anonymous> (MainActivity.kt:1178)"
                )
            }
            // This label has the same shape as the first one but keeps the default font size, so
            // only the color is set. The text means "enable".
            Text("开启", null, Color.Black, 0L, null, null,
                null, 0L, null,
                null, 0L, 0,
                false, 0, 0, null, null, composer,
                390, 0, 131066)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<RowScope, Composer?, Int, Unit>
}
