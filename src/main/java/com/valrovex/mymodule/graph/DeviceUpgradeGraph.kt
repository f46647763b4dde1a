package com.valrovex.mymodule.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.navroute.MyModuleRoute
import com.valrovex.mymodule.bean.normal.UpgradeDeviceType
import com.valrovex.mymodule.ui.deviceupgrade.DeviceUpgradeScan
import com.valrovex.mymodule.ui.deviceupgrade.DeviceUpgradeScanned
import com.valrovex.mymodule.ui.deviceupgrade.DeviceUpgradeType

/**
 * Firmware upgrade, entered through "MyModule/DeviceUpgrade": device type, then scan, then the
 * scanned devices. The routes are the ones MyNavigationJumpManage navigates to.
 */
fun NavGraphBuilder.deviceUpgradeGraph(navController: NavHostController) {
    navigation(
        startDestination = MyModuleRoute.device_upgrade_device_type_path,
        route = MyModuleRoute.device_Upgrade_prefix
    ) {
        composable(MyModuleRoute.device_upgrade_device_type_path) {
            DeviceUpgradeType(
                navController = navController,
                onBack = { navController.popBackStack() },
                gotoScan = { upgradeDeviceType, deviceType, deviceIterationNumber ->
                    MyNavigationJumpManage.gotoDeviceUpgradeDeviceScan(
                        navController,
                        upgradeDeviceType.name,
                        deviceType,
                        deviceIterationNumber,
                        deviceType
                    )
                }
            )
        }

        composable(
            route = "${MyModuleRoute.device_upgrade_device_scan_path}/{upgradeDeviceType}" +
                    "?deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}&deviceCategory={deviceCategory}",
            arguments = listOf(
                navArgument("upgradeDeviceType") { type = NavType.StringType },
                navArgument("deviceType") { type = NavType.IntType; defaultValue = -1 },
                navArgument("deviceIterationNumber") { type = NavType.StringType; defaultValue = "" },
                navArgument("deviceCategory") { type = NavType.IntType; defaultValue = -1 }
            )
        ) {
            val arguments = it.arguments
            DeviceUpgradeScan(
                upgradeDeviceType = UpgradeDeviceType.valueOf(
                    arguments?.getString("upgradeDeviceType") ?: UpgradeDeviceType.WEARABLE_DEVICE.name
                ),
                deviceType = arguments?.getInt("deviceType") ?: -1,
                deviceCategory = arguments?.getInt("deviceCategory") ?: -1,
                deviceIterationNumber = arguments?.getString("deviceIterationNumber") ?: "",
                onBack = { navController.popBackStack() },
                onDeviceScanned = { MyNavigationJumpManage.gotoDeviceUpgradeDeviceScanned(navController) }
            )
        }

        composable(MyModuleRoute.device_upgrade_device_scanned_path) {
            DeviceUpgradeScanned(
                navController = navController,
                onBack = { navController.popBackStack() }
            )
        }
    }
}
