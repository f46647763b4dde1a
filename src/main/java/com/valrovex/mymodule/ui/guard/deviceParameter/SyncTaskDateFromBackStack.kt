/*
 * Copies a "taskDate" string from the current back stack entry's saved state into the given state.
 * If the value is missing, the state is left unchanged.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

private fun syncTaskDateFromBackStack(
    navHostController: NavHostController,
    taskDate: MutableState<String?>,
) {
    val newTaskDate =
        navHostController.currentBackStackEntry?.savedStateHandle?.get<String>("taskDate")
    if (newTaskDate != null) {
        taskDate.value = newTaskDate
    }
}
