/*
 * Defines ready-made composable lambdas: a fixed row label and a standalone render of
 * RemindXqChooseFragmentContent.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

internal val remindXqLambda1: @Composable RowScope.() -> Unit = {
    Text("保存", )
}
/**
 * Builds a fresh nav controller and passes an empty selection list, so the screen renders with no
 * selections supplied.
 */
internal val remindXqLambda2: @Composable () -> Unit = {
    RemindXqChooseFragmentContent(
        navHostController = rememberNavController(),
        selList = emptyList()
    )
}
