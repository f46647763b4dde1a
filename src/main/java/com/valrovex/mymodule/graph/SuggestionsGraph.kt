/*
 * Registers a nested suggestions graph under MyModule/Suggestions that opens on the submit screen.
 * Both screens share one NavHostController, and their back actions pop the stack. The submit
 * screen reaches the list screen through a shared jump helper.
 */
package com.valrovex.mymodule.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.ui.suggestions.MySuggestions
import com.valrovex.mymodule.ui.suggestions.SubmitSuggestions

fun NavGraphBuilder.suggestionsGraph(navController: NavHostController) {
        navigation(
            startDestination = "MyModule/Suggestions/SubmitSuggestions",
            route = "MyModule/Suggestions") {
            composable("MyModule/Suggestions/SubmitSuggestions") {
                SubmitSuggestions(
                    onBack = { navController.popBackStack() },
                    gotoMySuggestions = { MyNavigationJumpManage.gotoSuggestionsMySuggestions(navController) }
                )
            }
            // This route string must match whatever navigates here, since destinations are
            // resolved by route.
            composable("MyModule/Suggestions/MySuggestions") {
                MySuggestions(navController = navController,
                    onBack = { navController.popBackStack() }
                )
            }
        }
}
