/*
 * Holds two shared composable lambdas, each built once by composableLambdaInstance under its own
 * key and reused by callers. The first fills a row slot with a fixed label styled by the theme's
 * displayLarge typography. The second shows GuideContent over a single welcome image with an empty
 * callback. Each lambda skips its body when the composer reports that nothing changed.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.typography

object `ComposableSingletons$GuideFragmentKt` {
    internal val lambda_1: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        -1600466690,
        false
    ) { rowScope: RowScope, composer: Composer?, i: Int ->
        if ((i and 81 != 16) || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1600466690,
                    i,
                    -1,
                    "com.valrovex.xinke.ui.ComposableSingletons\$GuideFragmentKt.lambda-1.<anonymous> (GuideFragment.kt:109)"
                )
            }
            // The label reads "try it now". Every other slot passes a default value, and only the
            // text style is set.
            Text("立即体验", null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null,
                typography.displayLarge, composer, 6,
                0, 65534
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_2: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        -690812678,
        false
    ) { composer: Composer?, i: Int ->
        if ((i and 0xb != 0x2) || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -690812678,
                    i,
                    -1,
                    "com.valrovex.xinke.ui.ComposableSingletons\$GuideFragmentKt.lambda-2.<anonymous> (GuideFragment.kt:120)"
                )
            }
            // The image list holds one entry, so the guide content is built from a single picture,
            // and the empty lambda means its callback does nothing here.
            GuideContent(
                listOf(R.mipmap.img_welcome_guide1),
                { },
                composer,
                0x30
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer?, Int, Unit>
}
