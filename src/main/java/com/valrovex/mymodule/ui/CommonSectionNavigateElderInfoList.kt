/*
 * Turns navigation to a fixed route into a no-argument action.
 */
package com.valrovex.mymodule.ui

import androidx.navigation.NavHostController

class CommonSectionNavigateElderInfoList(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // The route must be registered in the nav graph, or navigate throws
        // IllegalArgumentException.
        navController.navigate("MyModule/elder_info_list")
    }
}
