/*
 * Keeps composable lambdas as shared single instances: a fixed text label for a button row, and a
 * parameterless composable that builds remembered state and passes it to extracted.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController

/**
 * In lambda2, remember keeps the navigation controller and all three string states across
 * recompositions, so their values survive instead of resetting to the initial strings.
 */
internal object ComposableSingletonsSensitiveSettingFragment {
    /**
     * Label content of the save DebounceButton.
     */
    internal val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(text = "保存")
    }

    /**
     * Renders [extracted] with fixed initial states and a no-op callback.
     */
    internal val lambda2: @Composable (() -> Unit) = {
        val navController = rememberNavController()
        val ambientLightState=remember { mutableStateOf("0") }
        val backgroundState=remember { mutableStateOf("1") }
        val baseState=remember { mutableStateOf("1") }
        extracted(navController, ambientLightState, backgroundState, baseState) {}
    }
}
