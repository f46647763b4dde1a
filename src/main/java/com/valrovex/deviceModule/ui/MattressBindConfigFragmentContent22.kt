package com.valrovex.deviceModule.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private class MattressBindConfigFragmentContent22(
    private val readAction: () -> Unit
) {
    /**
         * Composable that renders an action button which invokes a read action when clicked.
         *
         * When tapped, this calls the captured `readAction` lambda.
         */
        @Composable
        operator fun invoke() {
            // The click handler is remembered and recreated only when readAction changes
            val onClick = remember(readAction) {
                // Keyed on readAction, so a new action replaces the wrapper; otherwise clicks
                // would keep calling an old lambda.
                MattressBindConfigFragmentContent2211(
                    readAction = readAction,
                )
            }
            // The label is a shared composable lambda reused across compositions.
            TextButton(
                onClick = onClick,
                content = `ComposableSingletons$MattressBindConfigFragmentKt`.INSTANCE.`getLambda_1$deviceModule_appFormat_vivoRelease`()
            )
        }
}
