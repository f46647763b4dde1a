/*
 * Registers the nested "DeviceModule" navigation graph of device-binding screens, along with the
 * QR-scan handlers behind its watch-binding scanner route. deviceGraph maps each route pattern and
 * its typed arguments to a screen composable, and most screens receive only the NavHostController.
 * On the scanner route, each scan result goes either to bindWatch, bindDsWr or bindwt1h, or
 * straight back through a pop-back helper, depending on the deviceType and deviceIterationNumber
 * arguments. The handlers check the text as a bare IMEI or as JSON read by parseWr5dScanBean, then
 * launch navigation to the device-with-elder route on the main dispatcher. They share a
 * wrongDeviceType state with the route, which shows a dialog and ignores scans until it is
 * dismissed.
 */
package com.valrovex.deviceModule.graph

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalView
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.valrovex.basemodule.baseui.ScanFragment
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.util.isValidIMEI
import com.valrovex.deviceModule.bean.Wr5dScanBean
import com.valrovex.deviceModule.ui.AddElderFragment
import com.valrovex.deviceModule.ui.Bind433Device
import com.valrovex.deviceModule.ui.BindDeviceBlueAndScanFragment
import com.valrovex.deviceModule.ui.BindT8Device
import com.valrovex.deviceModule.ui.BindTZ6DeviceTwo
import com.valrovex.deviceModule.ui.BindTpLinkCameraDevice
import com.valrovex.deviceModule.ui.ChooseElderBindDeviceFragment
import com.valrovex.deviceModule.ui.ChooseOneDeviceFragment
import com.valrovex.deviceModule.ui.DeviceAndElderFragment
import com.valrovex.deviceModule.ui.DeviceHaveInstallFragment
import com.valrovex.deviceModule.ui.DeviceInitFragment
import com.valrovex.deviceModule.ui.InputByHandFragment
import com.valrovex.deviceModule.ui.InstallPositionFragment
import com.valrovex.deviceModule.ui.MattressBindConfigFragment
import com.valrovex.deviceModule.ui.MattressBindSettingFragment
import com.valrovex.deviceModule.ui.MattressBindSettingBackAction
import com.valrovex.deviceModule.ui.PairAndBlueScanFragment
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.util.LbQrCodeTool

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Called from a NavHost builder. It adds one nested graph whose route is "DeviceModule", so
 * navigating to "DeviceModule" opens its start destination. Every destination below is resolved
 * against this graph, so a route string used elsewhere must match one of these patterns, including
 * argument types, or navigation will find no destination.
 */
fun NavGraphBuilder.deviceGraph(navController: NavHostController) {
    // startDestination must be the exact pattern string of the first composable below. Entering
    // the graph by its bare route supplies none of the query arguments, so that screen sees them
    // as absent.
    navigation(
        startDestination = "DeviceModule/initPath?scanDevType={scanDevType}&scanDevIterationNumber={scanDevIterationNumber}&devicePosition={devicePosition}",
        route = "DeviceModule"
    ) {
        composable(
            "DeviceModule/initPath?scanDevType={scanDevType}&scanDevIterationNumber={scanDevIterationNumber}&devicePosition={devicePosition}",
            arguments = listOf(
                navArgument("scanDevType") { type = NavType.IntType },
                navArgument("scanDevIterationNumber") { type = NavType.StringType },
                navArgument("devicePosition") { type = NavType.StringType },
            )
        ) {
            // When the bundle lacks the values, getInt falls back to -1 and getString to "0".
            // devicePosition is declared above but is not passed to this screen.
            DeviceInitFragment(
                navController,
                it.arguments?.getInt("scanDevType", -1) ?: -1,
                it.arguments?.getString("scanDevIterationNumber") ?: "0"
            )
        }
        // The path segments from deviceName to valrovexDevice must be supplied on every navigation
        // to this route. The query parameters after '?' may be left out.
        composable(
            "DeviceModule/deviceWithElderPath/{deviceName}/{deviceType}/{deviceIterationNumber}/{platform}/{image}/{blueDevice}/{valrovexDevice}?sign={sign}&isBoot={isBoot}&deviceHead={deviceHead}&deviceMac={deviceMac}&imei={imei}&fullVersion={fullVersion}&version={version}&devicePosition={devicePosition}&fromInstall={fromInstall}&careObjectName={careObjectName}&gatewayId={gatewayId}&tz6DeviceId={tz6DeviceId}&wifiName={wifiName}&wifiPassword={wifiPassword}&tz6ConnectServer={tz6ConnectServer}&deviceId={deviceId}",
            arguments = listOf(
                navArgument("deviceName") { type = NavType.StringType },
                navArgument("deviceType") { type = NavType.IntType },
                navArgument("deviceMac") { type = NavType.StringType },
                navArgument("deviceIterationNumber") { type = NavType.StringType },
                navArgument("imei") { type = NavType.StringType },
                navArgument("platform") { type = NavType.IntType },
                navArgument("image") { type = NavType.IntType },
                navArgument("fullVersion") { type = NavType.StringType },
                navArgument("version") { type = NavType.StringType },
                navArgument("careObjectName") { type = NavType.StringType },
                navArgument("deviceHead") { type = NavType.StringType },
                navArgument("blueDevice") { type = NavType.BoolType },
                navArgument("valrovexDevice") { type = NavType.BoolType },
                navArgument("isBoot") { type = NavType.BoolType },
                navArgument("fromInstall") { type = NavType.BoolType },
                navArgument("sign") { type = NavType.StringType },
                navArgument("gatewayId") { type = NavType.StringType },
                navArgument("deviceId") { type = NavType.StringType },
            )
        ) {
            // No values are passed here. The declared types control how the route's segments are
            // parsed into the entry's bundle. platform and image are IntType path segments, so a
            // non-numeric value there keeps the route from matching. Query names with no
            // navArgument entry, such as wifiName or tz6DeviceId, are read as strings.
            DeviceAndElderFragment(navController)
        }
        composable(
            "DeviceModule/MattressBindConfig",
        ) {
            MattressBindConfigFragment(navController)
        }
        composable(
            "DeviceModule/MattressBindSetting",
        ) {
            MattressBindSettingFragment(navController)
        }
        // The first commit has no install guide screen: this one keeps the thickness and material
        // chosen on 安装设置 and hands them back to the binding screen.
        composable(
            "nav_mattress_install_guide/{index}?material={material}",
            arguments = listOf(navArgument("index") { type = NavType.IntType }, navArgument("material") { type = NavType.IntType; defaultValue = 0 })
        ) {
            // remember keeps both values across recompositions of this entry. index is a required
            // path segment; material falls back to the default of 0 declared for it above.
            val thickness = remember { mutableIntStateOf(it.arguments?.getInt("index") ?: 0) }
            val material = remember { mutableIntStateOf(it.arguments?.getInt("material") ?: 0) }
            // The back arrow only pops this screen. The chosen thickness and material are then not
            // handed back, because only the button below calls the back action.
            ScaffoldWithTopBar(title = "安装设置", startCallBack = { navController.popBackStack() }) {
                // This screen is popped first, and the function returned by
                // MattressBindSettingBackAction is called afterwards. The action therefore runs
                // with the entry below already on top.
                DebounceButton(onClick = {
                    navController.popBackStack()
                    MattressBindSettingBackAction(navController, thickness, material)()
                }, modifier = Modifier.fillMaxWidth().padding(15.dp)) {
                    Text(text = "完成")
                }
            }
        }
        // careObjectId is an optional string query argument. The screen reads it itself rather
        // than through a parameter here.
        composable(
            "DeviceModule/devicechooseElderPath?careObjectId={careObjectId}",
            arguments = listOf(
                navArgument("careObjectId") { type = NavType.StringType }
            )
        ) {
            ChooseElderBindDeviceFragment(navController)
        }
        // imeiPre has no navArgument entry, so when present it is parsed as a string.
        composable(
            "DeviceModule/inputToBind?imeiPre={imeiPre}",
        ) {
            InputByHandFragment(navController)
        }
        composable(
            "DeviceModule/pairAndScanPath",
        ) {
            PairAndBlueScanFragment(navController)
        }
        composable(
            "DeviceModule/deviceAddElderPath",
        ) {
            AddElderFragment(navController)
        }
        // The scanner route. deviceType and deviceIterationNumber select which handler reads each
        // scan. showHandInput only affects the DEVICE_TYPE_DS_WR path.
        composable(
            "DeviceModule/deviceBindWatchPath?showHandInput={showHandInput}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}",
            arguments = listOf(
                navArgument("showHandInput") { type = NavType.BoolType },
                navArgument("deviceType") { type = NavType.IntType },
                navArgument("deviceIterationNumber") { type = NavType.StringType },
            )
        ) {
            // Scan callbacks use this scope to launch navigation on Dispatchers.Main. The scope is
            // tied to this entry's composition.
            val scope = rememberCoroutineScope()
            // This flag is shared with bindDsWr and bindwt1h. They set it to true when the scanned
            // model does not match the iteration. The dialog below clears it, and while it is true
            // every scan is rejected.
            val wrongDeviceType = remember { mutableStateOf(false) }
            val view = LocalView.current
            // The TZ6 sleep monitor's binding page opens this scanner for its device id.
            val tz6 = it.arguments?.getInt("deviceType") == LbDeviceType.DEVICE_TYPE_NB_AC && it.arguments?.getString("deviceIterationNumber") == "6"
            Box() {
                // The callback returns a Boolean to ScanFragment. false is returned only while the
                // dialog is shown and from bindWatch's rejections; every other branch returns
                // true.
                ScanFragment(
                    navController,
                    { result, _, _ ->
                        // Ignore scans while the wrong-device dialog is shown
                        if (wrongDeviceType.value) {
                            return@ScanFragment false
                        }
                        // The TZ6 check comes before the deviceType dispatch. The raw text goes
                        // back unparsed, and any deviceType other than DEVICE_TYPE_NB_AC with
                        // iteration "6" skips this branch.
                        if (tz6) {
                            scope.launch(Dispatchers.Main) { navController.popBackWithTz6DeviceId(result) }
                            return@ScanFragment true
                        }
                        // A missing iteration becomes "". That matches none of the "5", "6" or "7"
                        // model checks in the handlers.
                        val iteration = it.arguments?.getString("deviceIterationNumber") ?: ""
                        // If the bundle lacks deviceType, getInt returns 0; if there are no
                        // arguments, the value is null. Either case falls to bindWatch unless 0
                        // equals one of the listed constants.
                        when (it.arguments?.getInt("deviceType")) {
                            LbDeviceType.DEVICE_TYPE_DS_WR -> bindDsWr(result, it.arguments?.getBoolean("showHandInput") == true, iteration, wrongDeviceType, scope, navController)
                            LbDeviceType.DEVICE_TYPE_NB_WT -> bindwt1h(result, iteration, wrongDeviceType, scope, navController)
                            // The camera path passes the raw text back to the previous screen and
                            // always returns true.
                            LbDeviceType.DEVICE_TYPE_CAMERA -> { scope.launch(Dispatchers.Main) { navController.popBackWithCameraDeviceId(result) }; true }
                            else -> bindWatch(result, scope, navController)
                        }
                    }
                )
                // Inside the Box, the dialog is drawn over the scanner. It stays until "我知道了"
                // resets the flag.
                if (wrongDeviceType.value) {
                    TipDialog(
                        "提示",
                        positiveText = "我知道了",
                        positiveAction = { wrongDeviceType.value = false }
                    ) {
                        Text(text = "请扫描正确的二维码")
                    }
                }
            }
        }
        // position, inputPosition and canChoosePosition have no navArgument entries, so all three
        // are optional string query arguments.
        composable(
            "DeviceModule/deviceChoosePositionPath?position={position}&inputPosition={inputPosition}&canChoosePosition={canChoosePosition}",
        ) {
            InstallPositionFragment(navController)
        }
        // leftPosition is parsed as an Int, so a non-numeric value keeps the route from matching.
        composable(
            "DeviceModule/deviceChooseOnePath?leftPosition={leftPosition}",
            arguments = listOf(
                navArgument("leftPosition") { type = NavType.IntType }
            )
        ) {
            ChooseOneDeviceFragment(navController)
        }
        // devicePosition is not declared, so it is read as a string; t6List is a declared string.
        composable(
            "DeviceModule/bind433Device?deviceType={deviceType}&devicePosition={devicePosition}&t6List={t6List}",
            arguments = listOf(
                navArgument("deviceType") { type = NavType.IntType },
                navArgument("t6List") { type = NavType.StringType }
            )
        ) {
            Bind433Device(navController)
        }
        // All three are optional query arguments. deviceIterationNumber and devicePosition are
        // strings, even when they hold digits.
        composable(
            "DeviceModule/bindMulti433Device?deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}&devicePosition={devicePosition}",
            arguments = listOf(
                navArgument("deviceType") { type = NavType.IntType },
                navArgument("deviceIterationNumber") { type = NavType.StringType },
                navArgument("devicePosition") { type = NavType.StringType },
            )
        ) {
            BindT8Device(navController)
        }
        // deviceType has no navArgument entry here, so it reaches the screen as a string, not an
        // Int.
        composable(
            "DeviceModule/bindTzPath?deviceType={deviceType}",
        ) {
            BindTZ6DeviceTwo(navController)
        }
        composable(
            "DeviceModule/bindCameraTplinkPath?deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}&devicePosition={devicePosition}",
        ) {
            BindTpLinkCameraDevice(navController)
        }
        // scanDevIterationNumber is not declared and is parsed as a string. The other three use
        // the types listed.
        composable(
            "DeviceModule/deviceBindBlueAndScanPath?devicePosition={devicePosition}&scanDevIterationNumber={scanDevIterationNumber}&deviceType={deviceType}&showHandInput={showHandInput}",
            arguments = listOf(
                navArgument("deviceType") { type = NavType.IntType },
                navArgument("devicePosition") { type = NavType.StringType },
                navArgument("showHandInput") { type = NavType.BoolType },
            )
        ) {
            BindDeviceBlueAndScanFragment(navController)
        }
        // deviceType is declared as StringType on this route, while it is IntType on the others.
        // The screen therefore receives it as a String.
        composable(
            "DeviceModule/deviceHaveInstallPath?careObjectId={careObjectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}",
            arguments = listOf(
                navArgument("careObjectId") { type = NavType.StringType },
                navArgument("deviceType") { type = NavType.StringType },
                navArgument("deviceIterationNumber") { type = NavType.StringType },
            )
        ) {
            DeviceHaveInstallFragment(navController)
        }
    }
}

/**
 * Handles the default scan path. The payload must parse through LbQrCodeTool and carry a MAC or an
 * IMEI. Navigation then always uses DEVICE_TYPE_NB_WR, with the name and icon looked up from the
 * parsed iteration number.
 */
private fun bindWatch(
    it: String,
    scope: CoroutineScope,
    navController: NavHostController
): Boolean {
    // A payload LbQrCodeTool cannot parse is rejected without navigating: false lets the scanner
    // read the next code.
    val device = LbQrCodeTool.parse(it) ?: return false
    // Either field alone is enough. For example, a blank mac with a non-blank imei passes this
    // check.
    if ((device.mac.isNullOrBlank() && device.imei.isNullOrBlank())) {
        // Blocks the calling thread for 200 ms before rejecting the code.
        Thread.sleep(200)
        return false
    }
    // Navigation is launched on Dispatchers.Main because NavController must be used from the main
    // thread. It runs after this function has already returned true.
    scope.launch(Dispatchers.Main) {
        DeviceManageJumpManager.gotoDeviceWithElder(
            navController,
            LbDeviceProperty.getDeviceName(LbDeviceType.DEVICE_TYPE_NB_WR ,device.deviceIterationNumber),
            LbDeviceType.DEVICE_TYPE_NB_WR,
            device.deviceIterationNumber,
            device.mac,
            device.imei,
            "",
            device.platform,
            LbDeviceProperty.getDeviceSmallIcon(LbDeviceType.DEVICE_TYPE_NB_WR ,device.deviceIterationNumber),
            device.deviceName,
            device.version,
            device.deviceHead,
            "0",
            true,
            true,
            device.isBoot
        )
    }
    return true
}

/** The watch's JSON code, cut after its last '}'; null for text that is no such JSON. */
private fun parseWr5dScanBean(it: String): Wr5dScanBean? = try {
    // For example, for the text {"a":1}xyz, lastIndexOf gives 6 and substring(0, 7) keeps {"a":1}.
    // With no '}' at all, lastIndexOf gives -1 and the substring is empty.
    Gson().fromJson(
        it.substring(
            0,
            it.lastIndexOf("}") + 1
        ),
        Wr5dScanBean::class.java
    )
} catch (e: JsonParseException) {
    null
}

/**
 * Handles DEVICE_TYPE_DS_WR scans in one of three ways: a bare IMEI when hand input is shown, a
 * toast for short invalid input, or a JSON code. It returns true in every branch, so its outcomes
 * show only as navigation, a toast or the wrong-device dialog.
 */
private fun bindDsWr(
    it: String,
    showHandInput: Boolean,
    deviceIterationNumber: String,
    wrongDeviceType: MutableState<Boolean>,
    scope: CoroutineScope,
    navController: NavHostController
): Boolean {
    // A bare IMEI is accepted only when showHandInput is true. When it is false, even a valid IMEI
    // goes on to the JSON branch. The same IMEI text fills three of the string arguments below,
    // with platform 0.
    if (it.isValidIMEI() && showHandInput) {
        scope.launch(Dispatchers.Main) {
            DeviceManageJumpManager.gotoDeviceWithElder(
                navController,
                LbDeviceProperty.getDeviceName(
                    LbDeviceType.DEVICE_TYPE_DS_WR,
                    deviceIterationNumber
                ),
                LbDeviceType.DEVICE_TYPE_DS_WR,
                deviceIterationNumber,
                it,
                it,
                it,
                0,
                LbDeviceProperty.getDeviceSmallIcon(
                    LbDeviceType.DEVICE_TYPE_DS_WR,
                    deviceIterationNumber
                ),
                "",
                "",
                "",
                "0",
                false,
                true,
                false
            )
        }
    } else if (it.length <= 15 && showHandInput) {
        // This runs for text of at most 15 characters that failed isValidIMEI while hand input is
        // shown. Longer text is tried as JSON instead.
        EventBusDealToast.postMes("imei校验失败")
    } else {
        // The QR code carries JSON, possibly followed by trailing data
        val bean = parseWr5dScanBean(it) ?: run {
            EventBusDealToast.postMes("请扫描正确的二维码")
            Thread.sleep(800)
            return true
        }
        // The IMEI embedded in the JSON must itself pass isValidIMEI. Otherwise the else branch
        // pauses without a toast or navigation.
        if (bean.dev_info?.imei?.isValidIMEI() == true) {
            // The checks for "5", "7" and "6" each require the model to contain a substring. Any
            // other iteration skips all three. For example, iteration "7" with a null model fails
            // its check and shows the dialog.
            if (deviceIterationNumber == "5") {
                if (bean.dev_info?.model?.contains("BP100C") != true) {
                    Thread.sleep(200)
                    // Setting the flag opens the dialog and makes the route reject scans until it
                    // is dismissed.
                    wrongDeviceType.value = true
                    return true
                }
            }
            if (deviceIterationNumber == "7") {
                if (bean.dev_info?.model?.contains("H102CN") != true) {
                    Thread.sleep(200)
                    wrongDeviceType.value = true
                    return true
                }
            }
            if (deviceIterationNumber == "6") {
                if (bean.dev_info?.model?.contains("P3A") != true) {
                    Thread.sleep(200)
                    wrongDeviceType.value = true
                    return true
                }
            }
            // Only reached after the IMEI and the model check, if any, have passed. The embedded
            // IMEI, or "" if absent, fills the three string arguments.
            scope.launch(Dispatchers.Main) {
                DeviceManageJumpManager.gotoDeviceWithElder(
                    navController,
                    LbDeviceProperty.getDeviceName(
                        LbDeviceType.DEVICE_TYPE_DS_WR,
                        deviceIterationNumber
                    ),
                    LbDeviceType.DEVICE_TYPE_DS_WR,
                    deviceIterationNumber,
                    bean.dev_info?.imei ?: "",
                    bean.dev_info?.imei ?: "",
                    bean.dev_info?.imei ?: "",
                    0,
                    LbDeviceProperty.getDeviceSmallIcon(
                        LbDeviceType.DEVICE_TYPE_DS_WR,
                        deviceIterationNumber
                    ),
                    "",
                    "",
                    "",
                    "0",
                    false,
                    true,
                    false
                )
            }
        } else {
            // A JSON code without a valid IMEI is taken with only a 200 ms pause. No toast or
            // dialog follows.
            Thread.sleep(200)
        }
    }
    return true
}

/**
 * Handles DEVICE_TYPE_NB_WT scans. Unlike bindDsWr, a bare valid IMEI is always accepted here,
 * because there is no showHandInput gate. The JSON branch runs the same model checks as bindDsWr.
 */
private fun bindwt1h(
    it: String,
    deviceIterationNumber: String,
    wrongDeviceType: MutableState<Boolean>,
    scope: CoroutineScope,
    navController: NavHostController
): Boolean {
    // A bare IMEI navigates with platform 3. The IMEI text is reused for all three string
    // arguments.
    if (it.isValidIMEI()) {
        scope.launch(Dispatchers.Main) {
            DeviceManageJumpManager.gotoDeviceWithElder(
                navController,
                LbDeviceProperty.getDeviceName(
                    LbDeviceType.DEVICE_TYPE_NB_WT,
                    deviceIterationNumber
                ),
                LbDeviceType.DEVICE_TYPE_NB_WT,
                deviceIterationNumber,
                it,
                it,
                it,
                3,
                LbDeviceProperty.getDeviceSmallIcon(
                    LbDeviceType.DEVICE_TYPE_NB_WT,
                    deviceIterationNumber
                ),
                "",
                "",
                "",
                "0",
                false,
                true,
                false
            )
        }
    } else if (it.length <= 15) {
        // Any text of at most 15 characters that failed isValidIMEI gets this toast. Longer text
        // is tried as JSON.
        EventBusDealToast.postMes("imei校验失败")
    } else {
        // The QR code carries JSON, possibly followed by trailing data
        val bean = parseWr5dScanBean(it) ?: return true
        // As in bindDsWr, the embedded IMEI must pass isValidIMEI before the model checks run.
        if (bean.dev_info?.imei?.isValidIMEI() == true) {
            if (deviceIterationNumber == "5") {
                if (bean.dev_info?.model?.contains("BP100C") != true) {
                    Thread.sleep(200)
                    // Raising the flag shows the route's dialog and stops further scans until the
                    // user clears it.
                    wrongDeviceType.value = true
                    return true
                }
            }
            if (deviceIterationNumber == "7") {
                if (bean.dev_info?.model?.contains("H102CN") != true) {
                    Thread.sleep(200)
                    wrongDeviceType.value = true
                    return true
                }
            }
            if (deviceIterationNumber == "6") {
                if (bean.dev_info?.model?.contains("P3A") != true) {
                    Thread.sleep(200)
                    wrongDeviceType.value = true
                    return true
                }
            }
            // Reached only when the embedded IMEI is valid and any model check for the iteration
            // has passed.
            scope.launch(Dispatchers.Main) {
                DeviceManageJumpManager.gotoDeviceWithElder(
                    navController,
                    LbDeviceProperty.getDeviceName(
                        LbDeviceType.DEVICE_TYPE_DS_WR,
                        deviceIterationNumber
                    ),
                    LbDeviceType.DEVICE_TYPE_DS_WR,
                    deviceIterationNumber,
                    bean.dev_info?.imei ?: "",
                    bean.dev_info?.imei ?: "",
                    bean.dev_info?.imei ?: "",
                    0,
                    LbDeviceProperty.getDeviceSmallIcon(
                        LbDeviceType.DEVICE_TYPE_DS_WR,
                        deviceIterationNumber
                    ),
                    "",
                    "",
                    "",
                    "0",
                    false,
                    true,
                    false
                )
            }
        } else {
            // A JSON code whose IMEI fails validation is taken after a 200 ms pause, with no
            // feedback.
            Thread.sleep(200)
        }
    }
    // As in bindDsWr, every branch returns true, so the scanner's result never signals a rejection
    // from this handler.
    return true
}
