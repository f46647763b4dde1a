package com.valrovex.recordmodule.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation

fun NavGraphBuilder.recordModuleGraph(navController: NavHostController) {
    // Navigating to "RecordModule" opens its start destination, whose content lambda is empty.
    navigation(
        startDestination = "RecordModule/todo",
        route = "RecordModule"
    ) {
        composable("RecordModule/todo") {}
    }
}
