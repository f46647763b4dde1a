package com.valrovex.alarmmodule.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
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
}
