package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$NotificationViewKt` {
    internal val lambda_1: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        -569691971,
        false
    ) { rowScope: RowScope, composer: Composer?, i: Int ->
        if ((i and 81 != 16) || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -569691971,
                    i,
                    -1,
                    "com.valrovex.xinke.ui.ComposableSingletons\$NotificationViewKt.lambda-1.<anonymous> (NotificationView.kt:150)"
                )
            }
            // Color is the only style slot set; every other slot keeps its default.
            Text("我知道了", null, Color.Black, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null,
                null, composer, 390, 0, 131066
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<RowScope, Composer?, Int, Unit>
}
