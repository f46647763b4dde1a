/*
 * Registers the nested "main" navigation graph, which maps route strings to screen composables.
 * Each screen receives the same NavHostController so it can navigate onward. Navigating to "main"
 * opens the privacy route first. A nested "ai" graph gives its two screens one shared AiViewModel,
 * scoped to the "ai" back stack entry.
 */
package com.valrovex.xinke.graph

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.valrovex.basemodule.baseui.WebViewFragment
import com.valrovex.messagemodule.ui.MainMenuMessageFragment
import com.valrovex.mymodule.ui.RescueRecordDetailFragment
import com.valrovex.mymodule.ui.RescueRecordFragment
import com.valrovex.xinke.ui.AiChatFragment
import com.valrovex.xinke.ui.AiFragment
import com.valrovex.xinke.ui.GuideContent
import com.valrovex.xinke.ui.MainMenuFragment
import com.valrovex.xinke.ui.NoElderPageFragment
import com.valrovex.xinke.ui.PrivacyDialogFragment
import com.valrovex.xinke.ui.QuickJumpChooseFragment
import com.valrovex.xinke.ui.SipCallFragment
import com.valrovex.xinke.ui.VersionFragment
import com.valrovex.xinke.viewModel.AiViewModel

fun NavGraphBuilder.mainModuleGraph(
    navController: NavHostController,
) {
    // startDestination must match one of the composable routes declared below, or the graph cannot
    // resolve its first screen.
    navigation(startDestination = "main/privacy_path", route = "main") {
        composable("main/privacy_path") {
            PrivacyDialogFragment(navController)
        }

        composable("main/version_path") {
            VersionFragment(navController)
        }

        composable("main/guide_path") {
            GuideContent(navController)
        }


        // Only call_in is declared, with Boolean type. sipAccount and fromLittle are undeclared
        // placeholders, so Navigation treats them as strings.
        composable(
            route = "main/sip_path?call_in={call_in}&sipAccount={sipAccount}&fromLittle={fromLittle}", arguments = listOf(
                navArgument(
                    name = "call_in",
                    builder = { type = NavType.BoolType })
            )
        ) {
            SipCallFragment(navController)
        }

        composable("main/QuickJumpChooseFragment?funName={funName}") {
            QuickJumpChooseFragment(navController)
        }

        composable("main/main_path") {
            MainMenuFragment(navController)
        }

        composable("main/rescue_record?careObjectId={careObjectId}") {
            RescueRecordFragment(navController)
        }

        composable("main/rescue_record_detail?workId={workId}") {
            RescueRecordDetailFragment(navController)
        }

        navigation(startDestination = "ai/ai_path", route = "ai") {
            // Both screens in this graph repeat the same parent lookup so they resolve to the same
            // ViewModel owner.
            composable("ai/ai_path") { backStackEntry ->
                val parentEntry = remember(backStackEntry) {
                    // getBackStackEntry throws if the "ai" graph is not on the back stack, which
                    // holds here because this screen lives inside it.
                    navController.getBackStackEntry("ai")
                }

                // Passing the parent entry as owner means AiFragment and AiChatFragment share one
                // AiViewModel. Using backStackEntry would give each screen its own instance.
                val aiViewModel = hiltViewModel<AiViewModel>(parentEntry)

                AiFragment(navController, aiViewModel)
            }

            composable("ai/aiChatPath") { backStackEntry ->
                val parentEntry = remember(backStackEntry) {
                    navController.getBackStackEntry("ai")
                }

                val aiViewModel = hiltViewModel<AiViewModel>(parentEntry)
                AiChatFragment(navController, aiViewModel)
            }
        }

        composable("main/mess_path?careObjectId={careObjectId}") {
            MainMenuMessageFragment(navController)
        }

        composable("main/no_care_path") {
            NoElderPageFragment(navController)
        }

        // url is a path segment, so it is required and must be URL-encoded when it contains
        // slashes. title is an optional query argument.
        composable(
            route = "main/web_view_path/{url}?title={title}", arguments = listOf(
                navArgument("title", builder = { type = NavType.StringType }),
                navArgument("url", builder = { type = NavType.StringType }),
            )
        ) {
            WebViewFragment(navController)
        }
    }
}
