/*
 * Registers the guard section's screens as a nested navigation graph under the route
 * "MyModule/guard", which opens on the guard home screen. Each destination pairs a route pattern
 * with typed navArgument declarations built by the private extension properties at the bottom, so
 * a query argument the caller leaves out falls back to an empty string or 0. Every screen receives
 * the shared NavHostController. The password lock settings screen also gets a callback from
 * passwordLockSettingAction that opens one of the three password add routes. Destinations from
 * deviceParameterGraph are added inside the same nested graph.
 */
package com.valrovex.mymodule.graph

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.ui.guard.DealAlarmSettingFragment
import com.valrovex.mymodule.ui.guard.DefineSosWordFragment
import com.valrovex.mymodule.ui.guard.DeviceParameterSettingHomeFragment
import com.valrovex.mymodule.ui.guard.GuardFragment
import com.valrovex.mymodule.ui.guard.LockFingerPasswordAddFragment
import com.valrovex.mymodule.ui.guard.LockIcCardPasswordAddFragment
import com.valrovex.mymodule.ui.guard.LockNumPasswordAddFragment
import com.valrovex.mymodule.ui.guard.OneDeviceParameterSettingFragment
import com.valrovex.mymodule.ui.guard.OpenDoorWayFragment
import com.valrovex.mymodule.ui.guard.PasswordBoxSettingFragment
import com.valrovex.mymodule.ui.guard.PasswordLockSettingFragment
import com.valrovex.mymodule.ui.guard.UserLockPasswordDeviceFragment

/**
 * navController is captured by every destination lambda below and by the lock settings callback,
 * so all of them navigate through this one controller.
 */
fun NavGraphBuilder.guardGraph(navController: NavHostController) {

    // Navigating to "MyModule/guard" shows the startDestination, so callers can enter the section
    // without naming the home route.
    navigation(
        startDestination = "MyModule/guardHome", route = "MyModule/guard"
    ) {
        // 首页
        composable("MyModule/guardHome") {
            // The lambda's back stack entry, which holds any parsed arguments, is not passed on;
            // each screen here receives only the controller.
            GuardFragment(navController)
        }

        // 报警设置
        composable(
            route = "MyModule/guard/alarmSetting?careObjectId={careObjectId}",
            arguments = listOf(
                navArgument("careObjectId") { careObjectIdArgument },
            )
        ) {
            // careObjectId is a query parameter, so a bare "MyModule/guard/alarmSetting" also
            // matches and the argument takes its empty-string default.
            DealAlarmSettingFragment(navController)
        }


        // 开关门方式
        composable("MyModule/guard/openDoorWay") {
            OpenDoorWayFragment(
                navController
            )
        }

        // 设备参数设置首页
        composable("MyModule/guard/deviceHomeSetting") {
            DeviceParameterSettingHomeFragment(navController)
        }

        // 自定义求救信号
        composable("MyModule/guard/defineSosAlarmeSetting") {
            DefineSosWordFragment(navController)
        }

        // 密码盒设置
        composable("MyModule/guard/passwordBoxSetting") {
            PasswordBoxSettingFragment(navController)
        }

        // 用户密码锁
        composable("MyModule/guard/userLockPasswordDeviceFragment") {
            UserLockPasswordDeviceFragment(navController)
        }

        // 密码锁设置
        composable(
            route = "MyModule/guard/passwordLockSetting?deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}&careObjectId={careObjectId}&deviceId={deviceId}&mac={mac}&positionDesc={positionDesc}",
            arguments = listOf(
                navArgument("deviceType") { deviceTypeArgument },
                navArgument("deviceId") { deviceIdArgument },
                navArgument("careObjectId") { careObjectIdArgument },
                navArgument("deviceIterationNumber") { deviceIterationNumberArgument },
                navArgument("mac") { macArgument },
                navArgument("positionDesc") { positionDescArgument },
            )
        ) {
            // The action lets the settings screen ask for an add screen by type code without
            // building routes itself. For example, picking "2" with a list of 3 entries calls
            // gotoLockFingerAddFragment with 3 as the current list size. Any code other than "1",
            // "2" or "3" matches no branch of the when, so nothing happens.
            PasswordLockSettingFragment(navController, passwordLockSettingAction(navController))
        }

        // 数字密码添加
        composable(
            route = "MyModule/guard/LockNumPasswordAddFragment?deviceId={deviceId}&mac={mac}&lockData={lockData}&oldSize={oldSize}",
            arguments = listOf(
                navArgument("deviceId") { deviceIdArgument },
                navArgument("mac") { macArgument },
                navArgument("lockData") { lockDataArgument },
                navArgument("oldSize") { oldSizeArgument },
            )
        ) {
            // The number, fingerprint and IC card add routes declare the same four arguments.
            // These match the device id, mac, lock data and list size that the three goto calls in
            // passwordLockSettingAction pass along.
            LockNumPasswordAddFragment(navController)
        }

        // 指纹密码添加
        composable(
            route = "MyModule/guard/LockFingerPasswordAddFragment?deviceId={deviceId}&mac={mac}&lockData={lockData}&oldSize={oldSize}",
            arguments = listOf(
                navArgument("deviceId") { deviceIdArgument },
                navArgument("mac") { macArgument },
                navArgument("lockData") { lockDataArgument },
                navArgument("oldSize") { oldSizeArgument },
            )
        ) {
            LockFingerPasswordAddFragment(navController)
        }

        // IC卡密码添加
        composable(
            route = "MyModule/guard/LockICCardPasswordAddFragment?deviceId={deviceId}&mac={mac}&lockData={lockData}&oldSize={oldSize}",
            arguments = listOf(
                navArgument("deviceId") { deviceIdArgument },
                navArgument("mac") { macArgument },
                navArgument("lockData") { lockDataArgument },
                navArgument("oldSize") { oldSizeArgument },
            )
        ) {
            LockIcCardPasswordAddFragment(navController)
        }

        // 设备参数设置 单品
        composable(
            route = "MyModule/guard/deviceOneSetting/{careObjectId}/{deviceType}?deviceIterationNumber={deviceIterationNumber}&imei={imei}&deviceList={deviceList}",
            arguments = listOf(
                navArgument("deviceType") { deviceTypeArgument },
                navArgument("careObjectId") { careObjectIdArgument },
                navArgument("deviceIterationNumber") { deviceIterationNumberArgument },
                navArgument("imei") { imeiArgument },
            )
        ) {
            // careObjectId and deviceType are path segments, so this route matches only when both
            // are present; only the parameters after "?" can be left out.
            OneDeviceParameterSettingFragment(navController)
        }

        // Its destinations are registered inside this navigation block, so they belong to the
        // "MyModule/guard" graph rather than to the enclosing one.
        deviceParameterGraph(navController)
    }
}

// Argument builders of the routes above: each declares its argument's type and the value a
// screen reads when the caller leaves it out.
private fun NavArgumentBuilder.stringArgument() {
    type = NavType.StringType
    // Screens therefore see an empty string, not null, when a caller leaves a string argument out.
    defaultValue = ""
}

/**
 * Reading one of these properties inside a navArgument block runs its getter on that builder,
 * which sets the type and default as a side effect. The property's own value is Unit and is
 * discarded.
 */
private val NavArgumentBuilder.careObjectIdArgument get() = stringArgument()
private val NavArgumentBuilder.deviceIdArgument get() = stringArgument()
private val NavArgumentBuilder.deviceIterationNumberArgument get() = stringArgument()
private val NavArgumentBuilder.imeiArgument get() = stringArgument()
private val NavArgumentBuilder.lockDataArgument get() = stringArgument()
private val NavArgumentBuilder.macArgument get() = stringArgument()
private val NavArgumentBuilder.positionDescArgument get() = stringArgument()

// The one-device screen reads deviceType with getInt.
private val NavArgumentBuilder.deviceTypeArgument: Unit
    get() {
        type = NavType.IntType
        // A deviceType left out of the query reads as 0.
        defaultValue = 0
    }

private val NavArgumentBuilder.oldSizeArgument: Unit
    get() {
        type = NavType.IntType
        // oldSize is declared as an Int so the add screens get a number, with 0 when the caller
        // leaves it out.
        defaultValue = 0
    }

// Opens the add screen of the password type picked on the lock screen: "1" number, "2"
// fingerprint, "3" IC card.
private fun passwordLockSettingAction(navController: NavHostController) =
    { addTypeStr: String, deviceMac: String, deviceId: String, deviceLockData: String, currentListSize: Int ->
        when (addTypeStr) {
            "1" -> MyNavigationJumpManage.gotoNumPsdAddFragment(navController, deviceId, deviceMac, deviceLockData, currentListSize)
            "2" -> MyNavigationJumpManage.gotoLockFingerAddFragment(navController, deviceId, deviceMac, deviceLockData, currentListSize)
            "3" -> MyNavigationJumpManage.gotoLockICCardAddFragment(navController, deviceId, deviceMac, deviceLockData, currentListSize)
        }
    }
