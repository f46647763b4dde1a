/*
 * Lets the user bind a device over Bluetooth or by scanning a code, using two top-bar tabs kept in
 * step with a two-page horizontal pager. The pager's current page sets which tab is selected, and
 * tapping a tab animates the pager to that page. Page 0 hands off to DeviceInitFragment. Page 1
 * checks each scan result as an IMEI and then navigates to the device-with-elder flow. Route
 * arguments are read from the current back stack entry: deviceType, scanDevIterationNumber and
 * devicePosition.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.valrovex.basemodule.baseui.ScanFragment
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.baseui.tabrow.CustomTabItem
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.isValidIMEI
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun BindDeviceBlueAndScanFragment(navController: NavHostController) {

    // Only forwards the controller, so the screen body can be composed on its own.
    BindDeviceBlueAndScanFragmentContent(navController)
}

@Composable
fun BindDeviceBlueAndScanFragmentContent(navController: NavHostController) {
    // The page count of 2 must match the two tab titles and the two branches of the when below,
    // because one pager state drives both the tabs and the pages.
    val pagerState = rememberPagerState(pageCount = { 2 })
    // A scope bound to this composition, shared by tab clicks and by navigation after a successful
    // scan.
    val scope = rememberCoroutineScope()

    ScaffoldWithTopBar(startCallBack = { navController.popBackStack() }, topBar = {
        TopBar(startCallBack = {
            navController.popBackStack()
        }, centerContent = {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 50.dp),
                indicator = {},
                divider = {}
            ) {
                // The list order sets the page mapping: index 0 is Bluetooth binding (page 0),
                // index 1 is scan binding (page 1).
                listOf("蓝牙绑定", "扫码绑定").forEachIndexed { index, title ->
                    val selected = pagerState.currentPage == index
                    // The selected flag comes from the pager, so a swipe moves the highlight as
                    // well as a click does.
                    CustomTabItem(
                        title = title,
                        selected = selected,
                        onClick = { scope.catchLaunch { pagerState.animateScrollToPage(index) } },
                    )
                }
            }
        })
    }, content = {
        val deviceType =
            navController.currentBackStackEntry?.arguments?.getInt("deviceType")
                ?: LbDeviceType.DEVICE_TYPE_NB_AN
        HorizontalPager(
            pagerState, Modifier.fillMaxSize(), verticalAlignment = Alignment.Top
        ) {
            // Read only once and kept for this page's composition; a missing argument gives an
            // empty string.
            val devIterationNumber = remember {
                navController.currentBackStackEntry?.arguments?.getString("scanDevIterationNumber")
                    ?: ""
            }
            when (it) {
                0 -> {
                    DeviceInitFragment(navController, deviceType, devIterationNumber, false)
                }

                1 -> {
                    // The callback answers false for a rejected scan and true once navigation has
                    // been launched, which happens asynchronously in the scope.
                    ScanFragment(navController, dealResult = { result, _, _ ->
                        //校验扫码结果是否为有效的IMEI
                        if (result.replace("IMEI:", "", true).isValidIMEI().not()) {
                            // Before validation, the IMEI: prefix is removed, ignoring case, so
                            // "imei:123…" is checked as "123…". An invalid result then pauses 500
                            // ms before it is rejected.
                            Thread.sleep(500)
                            return@ScanFragment false
                        }
                        scope.catchLaunch {
                            // The navigation calls run on the main dispatcher, whatever thread the
                            // scan callback arrived on.
                            withContext(Dispatchers.Main) {
                                // Bundle.getInt returns 0 when the key is missing, so the
                                // DEVICE_TYPE_NB_AN default applies only when the whole arguments
                                // bundle is null. Only NB_AN takes this branch, and every other
                                // type goes to the NB_WT branch.
                                if(deviceType == LbDeviceType.DEVICE_TYPE_NB_AN) {
                                    // The NB_AN model "70" uses the scanned text as mac, imei and
                                    // sign with platform 0. devicePosition comes from the route
                                    // and falls back to "9".
                                    DeviceManageJumpManager.gotoDeviceWithElder(
                                        navController,
                                        LbDeviceProperty.getDeviceName(
                                            LbDeviceType.DEVICE_TYPE_NB_AN,
                                            "70",
                                        ),
                                        LbDeviceType.DEVICE_TYPE_NB_AN,
                                        "70",
                                        deviceMac = result,
                                        imei = result,
                                        sign = result,
                                        platform = 0,
                                        image = LbDeviceProperty.getDeviceSmallIcon(
                                            LbDeviceType.DEVICE_TYPE_NB_AN,
                                            "70",
                                        ),
                                        fullVersion = "",
                                        version = "",
                                        deviceHead = "",
                                        devicePosition = navController.currentBackStackEntry?.arguments?.getString("devicePosition") ?: "9",
                                        blueDevice = false,
                                        valrovexDevice = true,
                                        isBoot = false,
                                    )
                                }else{
                                    // Any non-NB_AN type is bound as NB_WT model "101". The
                                    // scanned text goes only into deviceMac, imei and sign stay
                                    // empty, platform is 3 and the position is fixed at "0".
                                    DeviceManageJumpManager.gotoDeviceWithElder(
                                        navController,
                                        LbDeviceProperty.getDeviceName(
                                            LbDeviceType.DEVICE_TYPE_NB_WT,
                                            "101",
                                        ),
                                        LbDeviceType.DEVICE_TYPE_NB_WT,
                                        "101",
                                        deviceMac = result,
                                        imei = "",
                                        sign = "",
                                        platform = 3,
                                        image = LbDeviceProperty.getDeviceSmallIcon(
                                            LbDeviceType.DEVICE_TYPE_NB_WT,
                                            "101",
                                        ),
                                        fullVersion = "",
                                        version = "",
                                        deviceHead = "",
                                        devicePosition = "0",
                                        blueDevice = false,
                                        valrovexDevice = true,
                                        isBoot = false,
                                    )
                                }
                            }
                        }

                        return@ScanFragment true
                    }, showBack = false)
                }
            }
        }
    })
}

/**
 * The preview renders only the theme wrapper with empty content, because the screen itself needs a
 * NavHostController.
 */
@Composable
@Preview(showBackground = true)
fun BindDeviceBlueAndScanFragmentPre() {
    XkAppTheme {

    }
}
