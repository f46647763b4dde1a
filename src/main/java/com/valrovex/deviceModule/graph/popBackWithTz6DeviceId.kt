/*
 * Hands result to the previous screen on the main dispatcher, then pops back.
 */
package com.valrovex.deviceModule.graph

import androidx.navigation.NavHostController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NavHostController.popBackWithTz6DeviceId(result: String) {
    withContext(Dispatchers.Main) {
        // Stored under "deviceId" before popping; skipped when there is no previous entry.
        previousBackStackEntry?.savedStateHandle?.set("deviceId", result)
        popBackStack()

    }
}
