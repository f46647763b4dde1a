package com.valrovex.alarmmodule.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.valrovex.alarmmodule.ui.AlarmMapFragment
import com.valrovex.alarmmodule.ui.DealResultFragment
import com.valrovex.alarmmodule.ui.ElderHistoryTrack
import com.valrovex.alarmmodule.ui.FindElderChooseDeviceFragment
import com.valrovex.alarmmodule.ui.FindElderMapFragment
import com.valrovex.alarmmodule.ui.HaveReadListViewFragment
import com.valrovex.alarmmodule.ui.ImageShowFragment
import com.valrovex.alarmmodule.ui.LookInMapFragment
import com.valrovex.basemodule.navroute.AlarmModuleRoute

/**
 * The alarm module's routes, as AlarmNavigationJumpManage fills them in. The screens read their
 * arguments from the back stack entry.
 */
fun NavGraphBuilder.alarmModuleGraph(navController: NavHostController) {
    composable(AlarmModuleRoute.alarmLookMapPath) {
        LookInMapFragment(navController)
    }
    composable(AlarmModuleRoute.alarmHaveReadPath) {
        HaveReadListViewFragment(navController)
    }
    composable(AlarmModuleRoute.ImageShowPath) {
        ImageShowFragment(navController)
    }
    composable(AlarmModuleRoute.alarmFindElderChooseDevicePath) {
        FindElderChooseDeviceFragment(
            navController,
            navController.currentBackStackEntry?.arguments?.getString("careObjectId") ?: ""
        )
    }
    composable(AlarmModuleRoute.alarmFindElderMapPath) {
        val arguments = navController.currentBackStackEntry?.arguments
        FindElderMapFragment(
            navController,
            arguments?.getString("careObjectId") ?: "",
            arguments?.getString("deviceCategory") ?: "",
            arguments?.getString("deviceIterationNumber") ?: "",
            arguments?.getString("pageFlag") ?: "0",
        )
    }
    composable(
        AlarmModuleRoute.alarmDetailMapPath,
        arguments = listOf(navArgument("unreadNumber") { type = NavType.IntType; defaultValue = 0 })
    ) {
        AlarmMapFragment(navController)
    }
    composable(
        AlarmModuleRoute.alarmDetailResultPath,
        arguments = listOf(
            navArgument("dealListType") { type = NavType.IntType; defaultValue = 1 },
            navArgument("unreadNum") { type = NavType.IntType; defaultValue = 0 },
        )
    ) {
        DealResultFragment(navController)
    }
    composable(AlarmModuleRoute.elderHistoryTrackPath) {
        val arguments = navController.currentBackStackEntry?.arguments
        ElderHistoryTrack(
            navController,
            arguments?.getString("careObjectId") ?: "",
            arguments?.getString("deviceCategory") ?: "",
            arguments?.getString("deviceIterationNumber") ?: "",
        )
    }
}
