/*
 * Registers the settings screens as one nested navigation graph and maps each route to its
 * composable screen. Each screen's callbacks lead to navigateUp, to a jump helper that builds the
 * next route, or to a direct write on the back stack. The home-location flow sends a picked
 * address back from AddressSearch by writing into the previous entry's savedStateHandle.
 * FamilyGPSSetting then reads those values under the three key constants below. Three routes show
 * web pages through WebViewFragment, and three exit callbacks share the same login-and-event
 * sequence.
 */
package com.valrovex.mymodule.graph

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.valrovex.basemodule.baseui.WebViewFragment
import com.valrovex.basemodule.bean.EventBusNetworkDeal
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.mymodule.ui.setting.SettingHome
import com.valrovex.mymodule.ui.setting.changepassword.ChangePassword
import com.valrovex.mymodule.ui.setting.changepassword.NewPassword
import com.valrovex.mymodule.ui.setting.familygps.AddressSearch
import com.valrovex.mymodule.ui.setting.familygps.FamilyGPSSetting
import com.valrovex.mymodule.ui.setting.familywifi.FamilyWifiSetting
import com.valrovex.mymodule.ui.setting.thirdunbind.ThirdAccountUnbind
import com.valrovex.mymodule.ui.setting.unregisteraccount.ImportantReminder
import com.valrovex.mymodule.ui.setting.unregisteraccount.UnregisterAccount
import com.valrovex.mymodule.ui.setting.unregisteraccount.UnregisterNotice
import org.greenrobot.eventbus.EventBus

/**
 * These three keys tie the writer in the AddressSearch destination to the reader in the
 * FamilyGPSSetting destination, so both sides must use the same key and type: Double for the
 * coordinates and String for the search text.
 */
const val LATITUDE_KEY = "LATITUDE_KEY"
const val LONGITUDE_KEY = "LONGITUDE_KEY"
const val SEARCH_KEY = "SEARCH_KEY"

/**
 * This is a nested graph entered through "MyModule/Setting", and it always lands on Home first.
 * Each route string below must match what MyNavigationJumpManage navigates to.
 */
fun NavGraphBuilder.settingGraph(
    navController: NavHostController
) = navigation(
    route = "MyModule/Setting",
    startDestination = "MyModule/Setting/Home"
) {
    // Each page URL is the fixed relative path appended to ConstantUtil.baseResourceUrl, so
    // changing that base moves all three pages together.
    composable("MyModule/Setting/Home") {
        // onGotoLogin navigates to the login path first and then posts EventBusNetworkDeal("402",
        // false). NewPassword and ImportantReminder repeat this pair, so a change here should be
        // made in all three places.
        SettingHome(
            onBack = {
                navController.navigateUp()
            },
            onGotoFamilyGPSSetting = {
                MyNavigationJumpManage.gotoSettingFamilyGPSSetting(navController)
            },
            onGotoFamilyWifiSetting = {
                MyNavigationJumpManage.gotoSettingFamilyWifiSetting(navController)
            },
            onGotoThirdAccountUnbind = {
                MyNavigationJumpManage.gotoSettingThirdAccountUnbind(navController)
            },
            onGotoChangePassword = {
                MyNavigationJumpManage.gotoSettingChangePassword(navController)
            },
            onGotoUnregisterAccount = {
                MyNavigationJumpManage.gotoSettingUnregisterAccount(navController)
            },
            onGotoPrivacyPolicy = {
                MyNavigationJumpManage.gotoSettingPrivacyPolicy(
                    navController,
                    url = ConstantUtil.baseResourceUrl + "app/xinke-privacyPolicy.html"
                )
            },
            onGotoCollectedPersonalInformationList = {
                MyNavigationJumpManage.gotoSettingCollectedPersonalInformationList(
                    navController,
                    url = ConstantUtil.baseResourceUrl + "app/xinke-collectedPersonalInformation.html"
                )
            },
            onGotoThirdShardPersonalInformationList = {
                MyNavigationJumpManage.gotoSettingThirdShardPersonalInformationList(
                    navController,
                    url = ConstantUtil.baseResourceUrl + "app/xinke-thirdSharePersonalInformation.html"
                )
            },
            onGotoLogin = {
                LoginNavigationJumpManage.gotoLoginPath(navController)
                EventBus.getDefault().post(EventBusNetworkDeal("402", false))
            }
        )
    }

    // The values are read once each time this block composes. On a first visit nothing is stored
    // yet, so the screen gets latitude 0.0, longitude 0.0 and an empty search string.
    composable("MyModule/Setting/FamilyGPSSetting") { backStackEntry ->
        val latitude =
            backStackEntry.savedStateHandle.getLiveData<Double>(LATITUDE_KEY).value ?: 0.0
        // An empty search string together with 0.0 coordinates is what the screen sees when no
        // address has come back from AddressSearch.
        val longitude =
            backStackEntry.savedStateHandle.getLiveData<Double>(LONGITUDE_KEY).value ?: 0.0
        val search =
            backStackEntry.savedStateHandle.getLiveData<String>(SEARCH_KEY).value ?: ""
        FamilyGPSSetting(
            latitude = latitude,
            longitude = longitude,
            searchKey = search,
            onBack = {
                navController.navigateUp()
            },
            onGotoAddressSearch = {
                MyNavigationJumpManage.gotoSettingFamilyGPSSettingAddressSearch(navController, it)
            }
        )
    }

    // searchKey is an optional query value. If the route is opened without it, the argument lookup
    // falls back to an empty string.
    composable(
        route = "MyModule/Setting/AddressSearch?searchKey={searchKey}"
    ) { backStackEntry: NavBackStackEntry ->
        val searchKey = backStackEntry.arguments?.getString("searchKey") ?: ""
        // The three values are written before navigateUp because previousBackStackEntry still
        // points at the entry below this screen at that moment. After popping, the same call would
        // return a different entry. If there is no previous entry, the safe call skips the writes
        // and navigateUp still runs.
        AddressSearch(searchKey = searchKey, onBack = {
            navController.navigateUp()
        }, onGotoFamilyGPSSetting = { latitude, longitude, s ->
            navController.previousBackStackEntry?.savedStateHandle?.apply {
                set(LATITUDE_KEY, latitude)
                set(LONGITUDE_KEY, longitude)
                set(SEARCH_KEY, s)
            }
            navController.navigateUp()
        })
    }

    composable(
        route = "MyModule/Setting/FamilyWifiSetting",
    ) {
        FamilyWifiSetting(
            onBack = {
                navController.navigateUp()
            })
    }

    composable(
        route = "MyModule/Setting/ThirdAccountUnbind"
    ) {
        // Unlike the other screens here, this one receives the NavHostController itself, so it can
        // navigate without going through a callback defined in this graph.
        ThirdAccountUnbind(
            navHostController = navController,
            onBack = {
                navController.navigateUp()
            })
    }

    composable(
        route = "MyModule/Setting/ChangePassword"
    ) {
        // The value passed to onGotoSetNewPassword becomes the authCode path segment of the
        // NewPassword route below.
        ChangePassword(
            onBack = {
                navController.navigateUp()
            },
            onGotoSetNewPassword = {
                MyNavigationJumpManage.gotoSettingChangePasswordNewPassword(it, navController)
            }
        )
    }

    // authCode is a required path segment, filled from the value ChangePassword hands to
    // onGotoSetNewPassword. The empty-string fallback only covers missing arguments.
    composable(
        route = "MyModule/Setting/NewPassword/{authCode}",
        arguments = listOf(
            navArgument("authCode") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val authCode = backStackEntry.arguments?.getString("authCode") ?: ""
        // A successful password update leaves the settings flow through the same
        // login-path-then-event pair used by the home screen.
        NewPassword(
            authCode = authCode,
            onBack = {
                navController.navigateUp()
            },
            onUpdateSuccess = {
                LoginNavigationJumpManage.gotoLoginPath(navController)
                EventBus.getDefault().post(EventBusNetworkDeal("402", false))
            }
        )
    }

    composable(
        route = "MyModule/Setting/UnregisterAccount"
    ) {
        // This screen has two forward targets: the notice screen and the reminder screen. Both are
        // reached through MyNavigationJumpManage.
        UnregisterAccount(
            onBack = { navController.navigateUp() },
            onGotoUnregisterNotice = {
                MyNavigationJumpManage.gotoSettingUnregisterNotice(navController)
            },
            onGotoImportantReminder = {
                MyNavigationJumpManage.gotoSettingImportantReminder(navController)
            }
        )
    }

    composable(
        route = "MyModule/Setting/UnregisterNotice"
    ) {
        UnregisterNotice(
            onBack = {
                navController.navigateUp()
            }
        )
    }

    composable(
        route = "MyModule/Setting/ImportantReminder"
    ) {
        // onRegisterSuccess repeats the login-path-then-event pair. onGotoHaveBindFragment instead
        // jumps outside this graph through DeviceManageJumpManager with returnMain set to false.
        ImportantReminder(
            onBack = {
                navController.navigateUp()
            },
            onRegisterSuccess = {
                LoginNavigationJumpManage.gotoLoginPath(navController)
                EventBus.getDefault().post(EventBusNetworkDeal("402", false))
            },
            onGotoHaveBindFragment = {
                DeviceManageJumpManager.gotoHaveBindFragment(navController, returnMain = false)
            }
        )
    }

    // url is a required path segment and title is a query value. Both are declared as strings on
    // the entry, but neither is passed to WebViewFragment in this block.
    composable(route = "MyModule/Setting/PrivacyPolicy/{url}?title={title}",
        arguments = listOf(
            navArgument("title") { type = NavType.StringType },
            navArgument("url") { type = NavType.StringType }
        )) {
        WebViewFragment(navController = navController)
    }

    // This route has the same argument shape as the privacy policy route, and only the route
    // prefix differs.
    composable(

        route = "MyModule/Setting/CollectedPersonalInformationList/{url}?title={title}",
        arguments = listOf(
            navArgument("title") { type = NavType.StringType },
            navArgument("url") { type = NavType.StringType }
        )
    ) {
        WebViewFragment(navController = navController)
    }

    // This route again repeats the url path segment and title query pattern, so the jump helper
    // must build it in that order.
    composable(
        route = "MyModule/Setting/ThirdShardPersonalInformationList/{url}?title={title}",
        arguments = listOf(
            navArgument("title") { type = NavType.StringType },
            navArgument("url") { type = NavType.StringType }
        )
    ) {
        WebViewFragment(navController = navController)
    }
}
