/*
 * Holds one shared composable lambda for a box slot that emits no UI, only trace start and end
 * events while tracing is on. composableLambdaInstance builds it once and callers reuse it.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object `ComposableSingletons$MainMenuFragmentKt` {
    internal val lambda_1: Function3<BoxScope?, Composer?, Int?, Unit> = composableLambdaInstance(
        -926281267,
        false
    ) { boxScope: BoxScope?, composer: Composer?, i: Int? ->
        if ((i!! and 81 != 16) || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -926281267,
                    i,
                    -1,
                    "com.valrovex.xinke.ui.ComposableSingletons\$MainMenuFragmentKt.lambda-1.<anonymous> (MainMenuFragment.kt:331)"
                )
            }
            // Nothing is composed between the two trace calls, so the box content this lambda
            // fills stays empty.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<BoxScope?, Composer?, Int?, Unit>
}
