/*
 * Builds the help-center nested navigation graph, which opens on the home screen and turns each
 * home-screen callback into a route string. The introduction and FAQ pages both go to the shared
 * web view screen, with their page URL Uri-encoded into the path. The device finder passes four
 * path arguments to the map screen. The upload-log flow goes out and back: the settings screen
 * opens the scan screen with a comma-joined list of iteration numbers. The scan screen then writes
 * its result into the settings entry's SavedStateHandle under the keys above and pops back to it.
 */
package com.valrovex.mymodule.graph

import android.net.Uri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.valrovex.basemodule.baseui.WebViewFragment
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.ui.helpcenter.HelpCenterHome
import com.valrovex.mymodule.ui.helpcenter.finddevices.FindDevices
import com.valrovex.mymodule.ui.helpcenter.finddevices.FindDevicesMap
import com.valrovex.mymodule.ui.helpcenter.notificationrecord.NotificationRecord
import com.valrovex.mymodule.ui.helpcenter.softwareversion.SoftwareVersion
import com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs.UploadDeviceLogScan
import com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs.UploadDeviceLogSetting

// Keys of the scan results handed back to the upload-log settings screen through its SavedStateHandle
const val CONNECTED_KEY = "CONNECTED_KEY"
const val MAC_KEY = "MAC_KEY"
const val ITERATION_NUMBER_KEY = "ITERATION_NUMBER_KEY"
const val VERSION_KEY = "VERSION_KEY"

/**
 * Meant to be called inside a NavHost builder. Every callback captures the same navController, so
 * all screens push and pop on one back stack.
 */
fun NavGraphBuilder.helpCenterGraph(navController: NavHostController) {
    navigation(
        startDestination = "MyModule/HelpCenter/Home",
        route = "MyModule/HelpCenter"
    ) {
        composable(
            route = "MyModule/HelpCenter/Home"
        ) {
            // Each web URL is passed through Uri.encode because its slashes and query characters
            // would otherwise become extra path segments and fail to match {title}/{url]. The
            // literal word "title" fills the {title} slot.
            HelpCenterHome(
                onBack = { navController.popBackStack() },
                onGotoFindDevices = { MyNavigationJumpManage.gotoHelpCenterFindDevices(navController) },
                onGotoUseIntroduction = {
                    navController.navigate(
                        "MyModule/HelpCenter/UseIntroduction/title/" +
                            Uri.encode("helpcenter.example/m/?userId=USER_ID/learnCenter")
                    )
                },
                onGotoFAQ = {
                    navController.navigate(
                        "MyModule/HelpCenter/FAQ/title/" +
                            Uri.encode("helpcenter.example/m/?userId=USER_ID")
                    )
                },
                onGotoNotificationRecord = {
                    navController.navigate(
                        "MyModule/HelpCenter/NotificationRecord"
                    )
                },
                onGotoSoftwareVersion = {
                    navController.navigate(
                        "MyModule/HelpCenter/SoftwareVersion"
                    )
                },
                onGotoUploadDeviceLogs = {
                    navController.navigate(
                        "MyModule/HelpCenter/UploadDeviceLogs"
                    )
                }
            )
        }

        // Both web routes declare title and url as string arguments, while WebViewFragment is
        // handed only the controller.
        composable(
            route = "MyModule/HelpCenter/UseIntroduction/{title}/{url}",
            arguments = listOf(
                navArgument("title") {
                    type = NavType.StringType
                },
                navArgument("url") {
                    type = NavType.StringType
                }
            )
        ) {
            WebViewFragment(
                navController = navController
            )
        }

        composable(
            route = "MyModule/HelpCenter/FAQ/{title}/{url}",
            arguments = listOf(
                navArgument("title") {
                    type = NavType.StringType
                },
                navArgument("url") {
                    type = NavType.StringType
                }
            )
        ) {
            WebViewFragment(
                navController = navController
            )
        }

        composable(
            route = "MyModule/HelpCenter/FindDevices"
        ) {
            // The final lambda receives four values and puts them in the path in the same order as
            // the {careObjectId}/{deviceCategory}/{deviceIterationNumber}/{deviceId} pattern of
            // the map route.
            FindDevices(
                navController,
                {
                    navController.popBackStack()
                }
            ) { careObjectId, deviceCategory, deviceIterationNumber, deviceId ->
                navController.navigate(
                    "MyModule/HelpCenter/FindDevicesMap/$careObjectId/$deviceCategory/$deviceIterationNumber/$deviceId"
                )
            }
        }

        composable(
            route = "MyModule/HelpCenter/FindDevicesMap/{careObjectId}/{deviceCategory}/{deviceIterationNumber}/{deviceId}",
            arguments = listOf(
                navArgument("careObjectId") {
                    type = NavType.StringType
                },
                navArgument("deviceCategory") {
                    // Declared as IntType, so the interpolated deviceCategory must read as an
                    // integer, for example 3 giving the segment "3". The map screen gets it back
                    // as an Int through getInt.
                    type = NavType.IntType
                },
                navArgument("deviceIterationNumber") {
                    type = NavType.StringType
                },
                navArgument("deviceId") {
                    type = NavType.StringType
                },
            )
        ) {
            // If the arguments bundle is null, the values fall back to "" for the strings and 0
            // for the category.
            FindDevicesMap(
                it.arguments?.getString("careObjectId") ?: "",
                it.arguments?.getInt("deviceCategory") ?: 0,
                it.arguments?.getString("deviceIterationNumber") ?: "",
                it.arguments?.getString("deviceId") ?: "",
                onBack = {
                    navController.popBackStack()
                })
        }

        composable(
            route = "MyModule/HelpCenter/NotificationRecord"
        ) {
            NotificationRecord(
                nav = navController,
                onBack = {
                    navController.popBackStack()
                }
            )
        }

        composable(
            route = "MyModule/HelpCenter/SoftwareVersion"
        ) {
            SoftwareVersion(
                navHostController = navController,
                onBack = {
                    navController.popBackStack()
                }
            )
        }

        composable(
            route = "MyModule/HelpCenter/UploadDeviceLogs"
        ) { backStackEntry ->
            val connected =
                backStackEntry
                    .savedStateHandle
                    .getLiveData<Boolean>(CONNECTED_KEY)
                    .value ?: false
            val mac =
                backStackEntry
                    .savedStateHandle
                    .getLiveData<String>(MAC_KEY)
                    .value ?: ""
            val iterationNumber =
                backStackEntry
                    .savedStateHandle
                    .getLiveData<String>(ITERATION_NUMBER_KEY)
                    .value ?: ""
            val version =
                backStackEntry
                    .savedStateHandle
                    .getLiveData<String>(VERSION_KEY)
                    .value ?: ""
            // The iteration list becomes an optional query argument joined by commas. For example,
            // ["A1","B2"] gives "?deviceIterationNumber=A1,B2", and an empty list gives an empty
            // value.
            UploadDeviceLogSetting(
                connected, mac, iterationNumber, version,
                onBack = {
                    navController.popBackStack()
                }
            ) { deviceType, deviceIterationNumber ->
                navController.navigate(
                    "MyModule/HelpCenter/UploadDeviceLogsScan/$deviceType?deviceIterationNumber=${deviceIterationNumber.joinToString(",")}"
                )
            }
        }

        // deviceType is a path segment, while deviceIterationNumber is a query argument, so the
        // route still matches when the list is empty.
        composable(
            route = "MyModule/HelpCenter/UploadDeviceLogsScan/{deviceType}?deviceIterationNumber={deviceIterationNumber}",
            arguments = listOf(
                navArgument("deviceType") {
                    type = NavType.StringType
                },
                navArgument("deviceIterationNumber") {
                    type = NavType.StringType
                }
            )
        ) {
            // Falls back to "0" so that the toInt call below has a number to parse when the
            // argument is missing.
            val type = it.arguments?.getString("deviceType") ?: "0"
            // The empty-string check is needed because "".split(",") returns one empty element,
            // [""], not an empty list. Without it, an empty selection would reach the scan screen
            // as a single blank iteration number. With "A1,B2" the result is arrayOf("A1","B2").
            val deviceIterationNumbers =
                it.arguments?.getString("deviceIterationNumber")
                    ?.takeIf { str -> str.isNotEmpty() }
                    ?.split(",")
                    ?.toTypedArray()
                    ?: emptyArray()

            // The device type travels as a string in the route and is converted back to an Int
            // here for the scan screen.
            UploadDeviceLogScan(
                type.toInt(), deviceIterationNumbers
            ) { connected, mac, iterationNumber, version ->
                // Hand the scanned device back to the settings screen
                navController.previousBackStackEntry?.savedStateHandle?.apply {
                    set(CONNECTED_KEY, connected)
                    set(MAC_KEY, mac)
                    set(ITERATION_NUMBER_KEY, iterationNumber)
                    set(VERSION_KEY, version)
                }
                // The pop comes after the four values are written, so the settings entry is
                // already holding the scanned device when it becomes current again. If there is no
                // previous entry, nothing is written, but the pop still runs.
                navController.popBackStack()
            }
        }
    }
}
