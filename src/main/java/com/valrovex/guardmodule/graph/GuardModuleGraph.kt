/*
 * Registers the guard module's screens as a nested navigation graph under the route "GuardModule",
 * with the call-elder screen as its entry point. Each destination reads its arguments from a back
 * stack entry, uses "" when one is missing, and passes the screen the shared NavHostController
 * plus callbacks built by extension functions on it. Results go back through the previous entry's
 * savedStateHandle, and screens that consume them receive the back stack as observable state.
 */
package com.valrovex.guardmodule.graph

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.google.gson.Gson
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.navroute.GuardModuleRoute
import com.valrovex.guardmodule.ui.AddElderBlackFragment
import com.valrovex.guardmodule.ui.AddInputWhiteFragment
import com.valrovex.guardmodule.ui.CallElderFragment
import com.valrovex.guardmodule.ui.EditMainHealthCardFragment
import com.valrovex.guardmodule.ui.FollowElderFragment
import com.valrovex.guardmodule.ui.MessageCheckFlowFragment
import com.valrovex.guardmodule.ui.ScanElderQrIntroductionFragment
import com.valrovex.guardmodule.ui.DeviceCallBlackListFragment

fun NavGraphBuilder.guardModuleGraph(
    navController: NavHostController,
) {

    // The startDestination is built the same way as the call_elder route below; if the two strings
    // ever differ, the graph cannot resolve its start destination.
    navigation(
        startDestination = "GuardModule/call_elder" + GuardModuleRoute.getCallElderParams(),
        route = "GuardModule",
    ) {

        // Query placeholders with no navArgument declaration are treated as optional string
        // arguments.
        composable("GuardModule/edit_health_card?careObjectId={careObjectId}&deviceCategory={deviceCategory}&deviceIterationNumber={deviceIterationNumber}") {
            EditMainHealthCardFragment(
                navController = navController,
                onBack = {
                    navController.popBackStack()
                },
            )
        }

        composable("GuardModule/call_elder" + GuardModuleRoute.getCallElderParams(), arguments = listOf(
            navArgument("careObjectId") { callElderCareObjectIdArgument }
        )) {
            // A missing careObjectId becomes "", so CallElderFragment always gets a non-null
            // string.
            val careObjectId =
                navController.currentBackStackEntry?.arguments?.getString("careObjectId") ?: ""
            CallElderFragment(
                navHostController = navController,
                careObjectId = careObjectId,
                onGotoWhiteList = navController.callElderWhiteListAction(),
                onBack = navController.callElderBackAction(),
            )
        }

        // The placeholder names in this route pattern must match the "careObjectId" and
        // "deviceJson" arguments declared below.
        composable(
            route = GuardModuleRoute.getDeviceAllWhiteListPath(),
            arguments = listOf(
                navArgument("careObjectId") { whiteListCareObjectIdArgument },
                navArgument("deviceJson") { deviceJsonArgument },
            )
        ) {
            val careObjectId =
                it.arguments?.getString("careObjectId") ?: ""
            val deviceJson =
                it.arguments?.getString("deviceJson") ?: ""

            // The device travels as JSON text in the route. Malformed JSON throws, the exception
            // is dropped and device stays null. Gson also returns null for the "" default.
            var device: BaseDevice? = null
            try {
                device = Gson().fromJson(deviceJson, BaseDevice::class.java)
            } catch (e: Exception) {
            }

            // `and` evaluates both sides without short-circuiting. If either check fails, the
            // destination composes nothing, so device!! is never reached with a null device. For
            // example, careObjectId "" with a valid device gives a blank screen.
            if ((device != null) and (careObjectId.isNotEmpty())) {
                // Collecting the back stack as State makes this destination recompose when entries
                // change, and the fragment receives it as its result source.
                val backEntry = navController.currentBackStackEntryAsState()
                DeviceCallBlackListFragment(
                    navHostController = navController,
                    careObjectId = careObjectId,
                    onBack = navController.deviceCallAction(),
                    currentDevice = device!!,
                    onGotoAddRelatives = navController.deviceCallConfirmAction(device),
                    result = backEntry
                )
            }
        }

        composable("GuardModule/message_check_flow") {
            MessageCheckFlowFragment(navController)
        }

        // haveAddNumber is a non-null Int defaulting to 0, so navigating without it still matches;
        // this block does not read it.
        composable(
            route = "GuardModule/add_relatives" + GuardModuleRoute.getAddRelativesParams(),
            arguments = listOf(
                navArgument(
                    name = "careObjectId",
                    builder = { addRelativesCareObjectIdArgument }
                ),
                navArgument(
                    name = "deviceNum",
                    builder = {
                        deviceNumArgument
                    }
                ),
                navArgument(
                    name = "haveAddNumber",
                    builder = {
                        type = NavType.IntType
                        defaultValue = 0
                        nullable = false
                    }
                )
            ),
        ) {
            // remember keeps the first values read, so later recompositions reuse them even if the
            // current entry changes.
            val careOjbectId = remember { mutableStateOf(navController.currentBackStackEntry?.arguments?.getString("careObjectId") ?: "") }
            val deviceNum = remember { mutableStateOf(navController.currentBackStackEntry?.arguments?.getString("deviceNum") ?: "") }
            Log.e("gotoAddRelatives","careObjectId=${careOjbectId.value} deviceNum=${deviceNum.value}")
            AddElderBlackFragment(
                navHostController = navController,
                careObjectId = careOjbectId.value,
                deviceNum = deviceNum.value,
                onBack = { refresh ->
                    if (refresh == true) {
                        // The flag is written on the entry below before popping, because after
                        // popBackStack that entry becomes current and can read "refresh". Any
                        // other refresh value leaves it unset.
                        navController.previousBackStackEntry?.savedStateHandle?.set("refresh",true)
                    }
                    navController.popBackStack()
                }
            )
        }

        composable("GuardModule/input_add_relatives?deviceNum={deviceNum}") {
            AddInputWhiteFragment(navHostController = navController)
        }

        composable(
            route = "GuardModule/follow_elder?name={name}&careObjectId={careObjectId}",
        ) {
            // Same State-based back stack observation as the device screen, handed to
            // FollowElderFragment as result.
            val stateEntry = navController.currentBackStackEntryAsState()
            FollowElderFragment(
                navController = navController,
                onBack = navController.followElderBackAction(),
                onGotoScanIntroduce = navController.followElderScanIntroduceAction(),
                onGotoScan = navController.followElderScanAction(),
                result = stateEntry
            )
        }

        composable(
            route = "GuardModule/how_to_get_elder_qr?title={title}",
        ) {
            // title stays an optional query string; this screen gets only the controller and a
            // back action.
            ScanElderQrIntroductionFragment(
                navHostController = navController,
                onBack = navController.scanElderQrAction()
            )
        }
    }
}
