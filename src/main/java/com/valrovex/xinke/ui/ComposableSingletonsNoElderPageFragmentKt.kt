/*
 * Holds one shared composable lambda that shows NoElderPageFragment with a nav controller
 * remembered in this composition and null as its second argument. The call is skipped when the
 * composer reports no change. composableLambdaInstance builds it once under a fixed key and
 * callers reuse it.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.compose.rememberNavController

object `ComposableSingletons$NoElderPageFragmentKt` {
    internal val lambda_1: Function2<Composer?, Int?, Unit> = composableLambdaInstance(
        -1198930112,
        false
    ) { composer: Composer?, i: Int ->
        if ((i and 0xb != 0x2) || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1198930112,
                    i,
                    -1,
                    "com.valrovex.xinke.ui.ComposableSingletons\$NoElderPageFragmentKt.lambda-1.<anonymous> (NoElderPageFragment.kt:247)"
                )
            }
            // The empty array passes no extra navigators. Remembering the controller keeps the
            // same instance across recompositions of this lambda, so navigation state survives
            // them.
            NoElderPageFragment(
                rememberNavController(emptyArray(), composer, 0x8),
                null,
                composer,
                0x8,
                0x2
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer?, Int?, Unit>
}
