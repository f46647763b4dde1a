/*
 * Keeps one shared composable lambda that draws AiInputBox with a fresh nav controller and a
 * remembered voice-grey flag that starts false, passing voice and text callbacks that do nothing.
 * composableLambdaInstance builds the lambda once under a fixed key, so every caller reuses the
 * same instance. Each composition traces the body only while tracing is on.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.compose.rememberNavController

object `ComposableSingletons$AiInputBoxKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1272089562,
        false,
        { composer: Composer, i: Int ->
            if ((i and 0xb != 0x2) || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1272089562,
                        i,
                        -1,
                        "com.valrovex.xinke.ui.ComposableSingletons\$AiInputBoxKt.lambda-1.<anonymous> (AiInputBox.kt:362)"
                    )
                }
                val navController = rememberNavController(emptyArray(), composer, 0x8)
                // remember { mutableStateOf(false) }
                composer.startReplaceableGroup(-463493423)
                var remembered = composer.rememberedValue()
                // Composer.Empty comes back only on the first composition, so the state is created
                // once. Recompositions get the same object back, which keeps the flag's current
                // value.
                if (remembered === Composer.Empty) {
                    remembered = mutableStateOf(false)
                    composer.updateRememberedValue(remembered)
                }
                val voiceGreyState = remembered as MutableState<Boolean>
                composer.endReplaceableGroup()
                AiInputBox(
                    navController = navController,
                    voiceGreyState = voiceGreyState,
                    onVoiceClick = {

                    },
                    onTextSend = { _, _ ->

                    },
                    composer,
                    3512,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    ) as Function2<Composer, Int, Unit>
}
