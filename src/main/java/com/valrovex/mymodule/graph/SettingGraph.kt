package com.valrovex.mymodule.graph

import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.valrovex.basemodule.baseui.WebViewFragment
import com.valrovex.mymodule.ui.setting.SettingHome
import com.valrovex.mymodule.ui.setting.changepassword.ChangePassword
import com.valrovex.mymodule.ui.setting.changepassword.NewPassword
import com.valrovex.mymodule.ui.setting.familygps.AddressSearch
import com.valrovex.mymodule.ui.setting.familygps.FamilyGPSSetting
import com.valrovex.mymodule.ui.setting.familywifi.FamilyWifiSetting
import com.valrovex.mymodule.ui.setting.unregisteraccount.ImportantReminder
import com.valrovex.mymodule.ui.setting.unregisteraccount.UnregisterAccount
import com.valrovex.mymodule.ui.setting.unregisteraccount.UnregisterNotice

/**
 * These keys link the two screens: AddressSearch writes its result under them into the previous
 * entry's saved state, and FamilyGPSSetting reads them back from its own. Both sides must use the
 * same names.
 */
const val LATITUDE_KEY = "LATITUDE_KEY"
const val LONGITUDE_KEY = "LONGITUDE_KEY"
const val SEARCH_KEY = "SEARCH_KEY"

/**
 * This is a nested graph entered through "MyModule/Setting", and it always lands on Home first.
 * Each route string below must match what navGraphRoute is called with.
 */
fun NavGraphBuilder.settingGraph(
    navController: NavHostController
) = navigation(
    route = "MyModule/Setting",
    startDestination = "MyModule/Setting/Home"
) {
    composable("MyModule/Setting/Home") {
        val context = LocalContext.current
        SettingHome(
            onClickFamilyMember = {
                navController.navGraphRoute("FamilyMember")
            },
            onClickFamilyGPS = {
                navController.navGraphRoute(MyModuleDestination.Setting.FamilyGPSSetting)
            },
            onClickFamilyWifi = {
                navController.navGraphRoute(MyModuleDestination.Setting.FamilyWifiSetting)
            },
            onClickSecondaryPassword = {
                navController.navGraphRoute(MyModuleDestination.Setting.SecondaryPassword)
            },
            onClickChangePassword = {
                navController.navGraphRoute(MyModuleDestination.Setting.ChangePassword)
            },
            onClickUnregisterAccount = {
                navController.navGraphRoute("${MyModuleDestination.Setting.UnregisterAccount}")
            },
            onClickPrivacyPolicy = {
                AppRouter.MyModule.navigateToPrivacyPolicy(
                    context = context,
                    navController = navController,
                    url = UrlString.PRIVACY_POLICY_URL,
                    title = PRIVACY_POLICY
                )
            },
            onClickCollectedPersonalInformationList = {
                AppRouter.MyModule.navigateToPrivacyPolicy(
                    context = context,
                    navController = navController,
                    url = UrlString.COLLECTED_INFORMATION_PRIVACY_POLICY_URL,
                    title = COLLECTED_PERSONAL_INFORMATION_LIST
                )
            },
            onClickThirdShardPersonalInformationList = {
                AppRouter.MyModule.navigateToPrivacyPolicy(
                    context = context,
                    navController = navController,
                    url = UrlString.THIRD_SHARE_PRIVACY_POLICY_URL,
                    title = THIRD_SHARD_PERSONAL_INFORMATION_LIST
                )
            },
            {}
        )
    }

    // The values are read once per composition, not observed. Until AddressSearch has returned a
    // result, latitude and longitude fall back to 0.0 and the search text to an empty string.
    composable("MyModule/Setting/FamilyGPSSetting") { backStackEntry ->
        val latitude =
            backStackEntry.savedStateHandle.getLiveData<Double>(LATITUDE_KEY).value ?: 0.0
        val longitude =
            backStackEntry.savedStateHandle.getLiveData<Double>(LONGITUDE_KEY).value ?: 0.0
        val search =
            backStackEntry.savedStateHandle.getLiveData<String>(SEARCH_KEY).value ?: ""
        FamilyGPSSetting(
            currentLatitude = latitude,
            currentLongitude = longitude,
            gpsSettingAddressId = search,
            onClickBackButton = {
                navController.navigateUp()
            },
            onClickSettingAddress = {
                navController.navGraphRoute(
                    MyModuleDestination.Setting.AddressSearch(searchKey = search)
                )
            }
        )
    }

    // searchKey is an optional query argument. When it is absent, the screen gets an empty string.
    composable(
        route = "MyModule/Setting/AddressSearch?searchKey={searchKey}"
    ) { backStackEntry: NavBackStackEntry ->
        val searchKey = backStackEntry.arguments?.getString("searchKey") ?: ""
        // The result is written into previousBackStackEntry before navigateUp. After the pop,
        // previousBackStackEntry no longer refers to the FamilyGPSSetting entry. If nothing is
        // below this entry, the safe call skips the write and the screen just closes.
        AddressSearch(searchKey = searchKey, onClickBackButton = {
            navController.navigateUp()
        }, onDoneClickAddressSearch = { latitude, longitude, s ->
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
        route = "MyModule/Setting/ChangePassword"
    ) {
        ChangePassword(
            onBackButton = {
                navController.navigateUp()
            },
            onDoneClick = {
                navController.navGraphRoute(
                    MyModuleDestination.Setting.NewPassword(it)
                )
            }
        )
    }

    // authCode is a required path segment, filled from the value ChangePassword hands to
    // onDoneClick. The empty-string fallback only covers missing arguments.
    composable(
        route = "MyModule/Setting/NewPassword/{authCode}",
        arguments = listOf(
            navArgument("authCode") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val authCode = backStackEntry.arguments?.getString("authCode") ?: ""
        NewPassword(
            authCode = authCode,
            onBack = {
                navController.navigateUp()
            },
            onDoneClick = {}
        )
    }

    composable(
        route = "MyModule/Setting/UnregisterAccount"
    ) {
        UnregisterAccount(
            onClickAvailableButton = {
                navController.navGraphRoute(
                    MyModuleDestination.Setting.ImportantReminder
                )
            },
            onClickUnregisterButton = {
                navController.navGraphRoute("MyModule/Setting/UnregisterNotice")
            },
            onClickBack = { navController.navigateUp() }
        )
    }

    composable(
        route = "MyModule/Setting/UnregisterNotice"
    ) {
        UnregisterNotice(
            onClickBack = {
                navController.navigateUp()
            }
        )
    }

    composable(
        route = "MyModule/Setting/ImportantReminder"
    ) {
        ImportantReminder(
            onChecked = {},
            onClickBack = {
                navController.navGraphRoute(
                    MyModuleDestination.Setting.UnregisterAccount
                )
            },
            onClickNextStep = {
                navController.navGraphRoute("MyModule/Setting/UnregisterNotice")
            }
        )
    }

    // url occupies a single path segment and title is a query parameter. A url with unencoded
    // slashes would not match this route.
    composable(route = "MyModule/Setting/PrivacyPolicy/{url}?title={title}",
        arguments = listOf(
            navArgument("title") { type = NavType.StringType },
            navArgument("url") { type = NavType.StringType }
        )) {
        WebViewFragment(navController = navController)
    }

    composable(

        route = "MyModule/Setting/CollectedPersonalInformationList/{url}?title={title}",
        arguments = listOf(
            navArgument("title") { type = NavType.StringType },
            navArgument("url") { type = NavType.StringType }
        )
    ) {
        WebViewFragment(navController = navController)
    }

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
