/*
 * Acts as a no-argument back callback that hands the chosen thickness and material to the previous
 * screen, then pops.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavHostController

class MattressBindSettingBackAction(
    private val navController: NavHostController,
    private val selectThickIndex: MutableIntState,
    private val selectMaterialIndex: MutableIntState,
) : () -> Unit {

    override fun invoke() {
        // Zero-based indices go back as one-based strings, so index 0 becomes "1"; with no
        // previous entry both writes are skipped.
        navController.previousBackStackEntry?.savedStateHandle?.set("thickness", (selectThickIndex.intValue + 1).toString())
        navController.previousBackStackEntry?.savedStateHandle?.set("material", (selectMaterialIndex.intValue + 1).toString())
        navController.popBackStack()
    }
}
