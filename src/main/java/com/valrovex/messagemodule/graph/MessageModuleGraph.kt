package com.valrovex.messagemodule.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.valrovex.basemodule.navroute.MessageModuleRoute
import com.valrovex.messagemodule.ui.FullImageView
import com.valrovex.messagemodule.ui.HowCheckPowerFragment
import com.valrovex.messagemodule.ui.MessageListFragment
import com.valrovex.messagemodule.ui.PdfShowFragment
import com.valrovex.messagemodule.ui.Routes
import com.valrovex.messagemodule.ui.ServiceMsgFragment
import com.valrovex.messagemodule.ui.WorkOrderDetailFragment

/**
 * Registers the message module's screens. The message list and the work order sit under the
 * "MessageModule" route; the other three routes carry no prefix, as the jump helpers name them.
 */
fun NavGraphBuilder.messageModuleGraph(navController: NavHostController) {
    navigation(
        startDestination = MessageModuleRoute.msg_list + MessageModuleRoute.getMsgListParams(),
        route = MessageModuleRoute.prefix
    ) {
        composable(MessageModuleRoute.msg_list + MessageModuleRoute.getMsgListParams()) {
            val arguments = navController.currentBackStackEntry?.arguments
            MessageListFragment(
                navController = navController,
                careObjectId = arguments?.getString("careObjectId") ?: "",
                msgType = arguments?.getString("msgType") ?: "",
            )
        }

        composable(MessageModuleRoute.workServicePath) {
            WorkOrderDetailFragment(navHostController = navController)
        }

        // A photo of the work order; navigation decodes the path argument.
        composable("${Routes.FullImageView}/{url}") {
            FullImageView(navController, navController.currentBackStackEntry?.arguments?.getString("url") ?: "")
        }
    }

    composable(MessageModuleRoute.nurse_care_detail) {
        ServiceMsgFragment(navHostController = navController)
    }

    // HowCheckPowerFragment reads deviceCategory with getInt.
    composable(
        MessageModuleRoute.path_how_check_device_power,
        arguments = listOf(navArgument("deviceCategory") { type = NavType.IntType })
    ) {
        HowCheckPowerFragment(navHostController = navController)
    }

    composable(MessageModuleRoute.getPdfShowPath()) {
        val arguments = navController.currentBackStackEntry?.arguments
        PdfShowFragment(
            onBack = { navController.popBackStack() },
            pdfUrl = arguments?.getString("pdfUrl") ?: "",
            recordId = arguments?.getString("recordId") ?: "",
        )
    }
}
