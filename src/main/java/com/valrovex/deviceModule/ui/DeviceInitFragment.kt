/*
 * Runs the device binding screen: it checks Bluetooth, location and runtime permissions, starts a
 * timed Bluetooth scan, lists the devices found and passes the chosen one to the binding
 * navigation. DeviceInitFragment takes shared MutableState objects from DeviceInitViewModel and
 * passes them down through DeviceInitFragmentState to BindDeviceContent, where the scanner
 * callbacks write results and the UI reads them. The scan button, the post-permission effect and
 * the Bluetooth-enable result each call beforeScan first, which returns true when a scan must
 * wait, and then startBlueScan, which builds the filters. Status moves from INIT to SCAN to
 * SCANOVER, and leaving the screen sets it back to INIT and stops the scanner.
 */
package com.valrovex.deviceModule.ui

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.gson.Gson
import com.valrovex.basemodule.baseui.GifImage
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.BlueToothUtils
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.TimeDownLoad
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.bean.ScanStatusEnum
import com.valrovex.deviceModule.util.PositionUtil
import com.valrovex.deviceModule.viewModel.DeviceInitViewModel
import com.valrovex.devicemodule.R
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.config.LbScannerFilter
import com.valrovex.library_device.util.LbBleScannerV2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus
import kotlin.math.min

/**
 * Entry composable for the screen. It links the view model's state to the UI and pops the back
 * stack when the view model raises finishFlag. scanDevType and scanDevIterationNumber choose which
 * devices the scan looks for and which guide banner appears.
 */
@Composable
fun DeviceInitFragment(
    navController: NavHostController,
    scanDevType: Int,
    scanDevIterationNumber: String,
    haveTitle: Boolean = true,
    model: DeviceInitViewModel = hiltViewModel()
) {

    // remember keeps the same MutableState objects from the view model across recompositions, so
    // writes made by the scanner callbacks further down land in the view model's state and last as
    // long as the view model does.
    val scanDeviceStatus = remember { model.scanDeviceStatus }
    val scanList = remember { model.scanList }
    val chooseMac = remember { model.chooseMac }
    val finishFlag = remember { model.finishFlag }

    // Keyed on Unit, so the collector starts once when this composable enters composition and runs
    // until it leaves.
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current value first and then each change of finishFlag.value;
        // filter drops false, so each switch to true pops one back stack entry, and a value
        // already true on entry pops at once.
        snapshotFlow { finishFlag.value }
            .filter { it }.collectLatest {
                navController.popBackStack()
            }
    }

    // The view model's states are passed on as MutableState, not as plain values, so the child
    // composables can both read and write them.
    DeviceInitFragmentState(
        scanDevType,
        scanDevIterationNumber,
        navController,
        scanDeviceStatus,
        scanList,
        chooseMac,
        haveTitle)
}

/**
 * @param navController 导航控制器
 */
@Composable
fun DeviceInitFragmentState(
    scanDevType:Int = -1,
    scanDevIterationNumber:String = "0",
    navController: NavHostController,
    scanStatus: MutableState<ScanStatusEnum>,
    scanList: MutableState<List<LbDevice>>,
    chooseMac:MutableState<String> = mutableStateOf(""),
    haveTitle:Boolean = true
) {
    // With haveTitle the content sits under a top bar titled 设备绑定 whose back action pops the back
    // stack; without it the same content is drawn with no bar.
    if(haveTitle) {
        ScaffoldWithTopBar(
            title = "设备绑定",
            startCallBack = { navController.popBackStack() }
        ) {
            BindDeviceContent(
                scanDevType,
                scanDevIterationNumber,
                scanStatus,
                scanList,
                navController, chooseMac
            )
        }
    }else{
        BindDeviceContent(
            scanDevType,
            scanDevIterationNumber,
            scanStatus,
            scanList,
            navController, chooseMac
        )
    }


}

/**
 * Holds the scanner, permission flow, countdown and device list for one binding screen. textScan
 * and textButton change the wording, deviceFiler can shrink or reorder each list the scanner
 * delivers before it is stored, and defineClickEvent, when given, replaces the whole bind action
 * of the bottom button.
 */
@Composable
fun BindDeviceContent(
    scanDevType: Int = -1,
    scanDevIterationNumber:String = "0",
    scanStatus: MutableState<ScanStatusEnum>,
    scanList: MutableState<List<LbDevice>>,
    navController: NavHostController,
    chooseMac: MutableState<String>,
    textScan: String = "扫描",
    textButton: String = "绑定设备",
    deviceFiler: ((list:List<LbDevice>) -> List<LbDevice>)? = null,
    defineClickEvent: (() -> Unit)? = null
) {
    // Read once from the current back stack entry's arguments. A missing argument becomes an empty
    // string, so the value starts non-null and is later passed to the navigation call with !!.
    val devicePosition = remember {
        mutableStateOf<String?>(navController.currentBackStackEntry?.arguments?.getString("devicePosition") ?: "")
    }
    val context = LocalContext.current
    // The scanner is created once and kept in state, so its lambdas keep the scanStatus, scanList,
    // chooseMac and deviceFiler captured on first composition. The first lambda marks the scan as
    // running; the fourth and fifth both receive device lists.
    val scan = remember {
        mutableStateOf(LbBleScannerV2(context,
            {
                scanStatus.value = ScanStatusEnum.SCAN
            },
            {},
            {},
            {
            // This handler is the only place in this file that sets SCANOVER, and it does so after
            // storing the list and choosing a device. Gson logs the whole received list first.
            LogUtil.d("扫描的结果是" + Gson().toJson(it))
            // At most the first 100 results are kept: 130 results give min 100, 5 results give 5.
            // toMutableList copies the sublist into a new list before it is changed or stored.
            var newScanList: List<LbDevice> =
                it.subList(
                    0,
                    min(100, it.size)
                ).toMutableList()

            // For a scan aimed at NB_AC iteration "5", each result gets iteration "5" written into
            // it, so the later name and icon lookups, which take deviceIterationNumber, treat it
            // as that model.
            if (scanDevType == LbDeviceType.DEVICE_TYPE_NB_AC && scanDevIterationNumber == "5"){
                newScanList.forEach { device ->
                    device.apply {
                        deviceIterationNumber = "5"
                    }
                }
            }

            // The optional filter runs after truncation, so it never sees more than 100 devices.
            deviceFiler?.also {
                newScanList = it(newScanList)
            }

            scanList.value = newScanList

            // The first device is selected each time this handler runs, replacing any earlier
            // choice; an empty list leaves the choice as an empty string.
            chooseMac.value = scanList.value.firstOrNull()?.mac ?: ""

            scanStatus.value = ScanStatusEnum.SCANOVER

            },{
                // The first argument is ignored. This handler truncates and filters like the one
                // above, but it writes no iteration number and does not set SCANOVER. It picks the
                // first device only when nothing is chosen yet, so a choice made while lists keep
                // arriving is kept.
                _, list ->
                var newScanList: List<LbDevice> =
                    list.subList(
                        0,
                        min(100, list.size)
                    ).toMutableList()
                deviceFiler?.also {
                    newScanList = it(newScanList)
                }

                scanList.value = newScanList

                if (chooseMac.value.isBlank()){
                    chooseMac.value = scanList.value.firstOrNull()?.mac ?: ""
                }

            }))
    }

    /** 是否已具备所需权限 */
    val havePermission = rememberSaveable {
        mutableStateOf(false)
    }
    // needPermission is given to XkRequestPermission as showRequestDialog. It starts true, so the
    // request is offered as soon as the screen opens, and beforeScan sets it back to true whenever
    // a scan is tried without permission.
    val needPermission = rememberSaveable {
        mutableStateOf(true)
    }

    // From Android 12 (API 31, VERSION_CODES.S) Bluetooth scanning uses the BLUETOOTH_SCAN and
    // BLUETOOTH_CONNECT runtime permissions. On older versions scanning depends on location
    // permission, so the older list asks for both location permissions plus BLUETOOTH.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
        listOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    }else {
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH
        )
    }

    // The first-request text and the refusal text below follow the same version split: they name
    // the nearby-device permission on API 31 and above, and location plus Bluetooth below it.
    val permissionTip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
        "您需要去设置当中同意连接附近的设备权限"
    }else {
        "App需要请求您的定位和蓝牙权限，以便您正常使用设备升级，设备绑定等功能"
    }

    val permissionWarn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
        "App缺少连接附近设备的权限，无法进行设备绑定，请到系统设置中授予权限"
    }else {
        "App缺少蓝牙、定位权限，无法进行设备绑定，请到系统设置中授予权限"
    }

    // The result callback stores whether the permissions were granted. A change of
    // havePermission.value restarts the LaunchedEffect below, which may start the first automatic
    // scan.
    XkRequestPermission(
        showRequestDialog = needPermission,
        permissionList = permissions,
        questPermissionFirst = permissionTip,
        questPermissionEnd = permissionWarn,
    ) {
        //具体的权限申请结果处理
        havePermission.value = it
    }

    // Launcher for the system request to turn Bluetooth on. On RESULT_OK the checks run again with
    // no launchers, so if location is still off nothing opens a second time and the scan does not
    // start. A cancelled request does nothing.
    val startActivityForResult =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val haveReturn = beforeScan(
                    context,
                    null,
                    null,
                    havePermission,
                    needPermission
                )

                if (haveReturn) {
                    return@rememberLauncherForActivityResult
                }

                // This path starts the scan without clearing the old scanList, unlike the scan
                // button below.
                startBlueScan(
                    scan.value,
                    scanDevType,
                    scanDevIterationNumber
                )
            }
        }

    // Handles the result of the location settings screen. Once location is on, the checks are rerun
    // with only the Bluetooth launcher. The next step can still ask to turn Bluetooth on, but
    // location settings are not reopened from here.
    val startActivityForLocation =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            // If the user comes back from the settings screen with location still off, nothing
            // happens until the next attempt.
            if (PositionUtil.isLocationEnabled(context)) {
                val haveReturn = beforeScan(
                    context,
                    startActivityForResult,
                    null,
                    havePermission,
                    needPermission
                )
                if (haveReturn) {
                    return@rememberLauncherForActivityResult
                }

                startBlueScan(
                    scan.value,
                    scanDevType,
                    scanDevIterationNumber
                )
            }

        }

    val isFirst = rememberSaveable {
        mutableStateOf(true)
    }

    // The key is the permission value, so this effect runs when the content enters composition
    // and again whenever havePermission.value changes. isFirst is saved across recreation and
    // limits the automatic scan to the first entry. Only untyped scans (scanDevType below zero)
    // start without a button press.
    LaunchedEffect(key1 = havePermission.value) {
        // Example: a screen opened with scanDevType 3 never scans on its own and waits for the
        // button, while one opened with -1 scans once permission is granted. isFirst is cleared
        // before the checks, so if beforeScan stops this attempt, later permission changes do not
        // retry it. No location launcher is passed, so with location off this attempt ends without
        // opening settings.
        if (havePermission.value && scanDevType < 0 && isFirst.value) {
            //只有具备了权限，才进行扫描,并且只有第一次才自动启动扫描
            isFirst.value = false

            val haveReturn = beforeScan(
                context,
                startActivityForResult,
                null,
                havePermission,
                needPermission
            )

            if (haveReturn) {
                return@LaunchedEffect
            }

            startBlueScan(
                scan.value,
                scanDevType,
                scanDevIterationNumber
            )
        }
    }

    // Vertical layout: guide banner, scan image, status text or scan button, result list with bind
    // button, and the empty-result views. The weighted LazyColumn and Spacer share the height left
    // after the fixed-size children.
    Column(
        modifier = Modifier
            .background(Color(0xFFF8F8F8))
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //扫描头提示
        ScanTip(scanDevType, scanDevIterationNumber)

        Spacer(modifier = Modifier.height(55.dp))

        // The animated GIF shows only while the status is SCAN; INIT and SCANOVER show the still
        // image.
        if (scanStatus.value == ScanStatusEnum.SCAN) {

            GifImage(resId = com.valrovex.basemodule.R.mipmap.img_device_scan)
        } else {
            Image(
                painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_scan),
                contentDescription = "扫描"
            )
        }

        /** 扫描倒计时剩余秒数 */
        val lastTime = rememberSaveable {
            // Starts at 10 to match the 10 000 ms scan length set in startBlueScan. It is kept
            // across recreation and shown in the searching text.
            mutableStateOf(10)
        }

        //扫描中提示
        when (scanStatus.value) {
            // This branch has no scan button, so no new scan can be started from the UI until the
            // status leaves SCAN.
            ScanStatusEnum.SCAN -> {
                //开启定时器

                LaunchedEffect(key1 = Unit) {

                    // This effect starts each time the SCAN branch enters composition and is
                    // cancelled when the status leaves SCAN. The loop only runs while lastTime is
                    // above zero, which is why it is reset to 10 first.
                    lastTime.value = 10
                    // TimeDownLoad is built with the same 10 seconds. Once per second its timeLast
                    // is copied into lastTime, and the loop stops when that value is zero or
                    // below.
                    val time = TimeDownLoad(10)

                    while (lastTime.value > 0) {
                        delay(1000)
                        lastTime.value = time.timeLast
                    }
                }


                // textScan fills the wording, so the defaults give 正在扫描...; the second line shows
                // lastTime in parentheses.
                Text(
                    text = "正在${textScan}...",
                    modifier = Modifier
                        .padding(top = 25.dp)
                    , color = Color(0xFF333333),
                    fontSize = 20.sp,
                )
                Text(
                    text = "正在搜索可用设备...(${lastTime.value})",
                    modifier = Modifier.padding(top = 5.dp),color = Color(0xFF8B8B8B),
                    fontSize = 16.sp
                )
            }

            else -> {
                // This is the only call that passes both launchers, so from here the checks can
                // open location settings and the Bluetooth enable request. When the checks pass,
                // the countdown and old results are cleared before the new scan starts.
                DebounceButton(
                    onClick = {

                        val haveReturn = beforeScan(
                            context,
                            startActivityForResult,
                            startActivityForLocation,
                            havePermission,
                            needPermission
                        )

                        if (haveReturn) {
                            return@DebounceButton
                        }

                        //开启定时器
                        lastTime.value = 10
                        scanList.value = emptyList()
                        startBlueScan(
                            scan.value,
                            scanDevType,
                            scanDevIterationNumber
                        )
                    }, modifier = Modifier.padding(top = 15.dp)
                ) {

                    // INIT puts 开始 (start) before textScan; once any scan has run, the label uses
                    // 重新 (again).
                    Text(
                        text = if (scanStatus.value == ScanStatusEnum.INIT) {
                            "开始${textScan}"
                        } else {
                            "重新${textScan}"
                        }
                    )

                }
            }
        }

        // Keyed on Unit, so onDispose runs once, when this content leaves composition. scanStatus
        // and scanList belong to the view model, so clearing them here means a return to the
        // screen starts from INIT with an empty list.
        DisposableEffect(key1 = Unit) {
            onDispose {
                scanList.value = mutableListOf()
                scanStatus.value = ScanStatusEnum.INIT
                // stopScan also cancels the timed stop.
                scan.value.stopScan()

                lastTime.value = 0

            }
        }


        // The list section shows during a scan as well as after it, so lists the scanner delivers
        // while SCAN is set appear at once.
        if (scanStatus.value == ScanStatusEnum.SCANOVER || scanStatus.value == ScanStatusEnum.SCAN) {
            if (scanList.value.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(
                        top = 30.dp,
                        bottom = 15.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_green_right),
                        "扫描"
                    )
                    Text(
                        text = "${textScan}到${scanList.value.size}个可用设备",
                        modifier = Modifier.padding(start = 5.dp),
                        color = Color(0xFF2AC700),
                        fontSize = 16.sp
                    )
                }

                // Controls the placement notice shown before binding an NB_AN iteration "1"
                // device. The bind button sets this instead of navigating.
                var showAn1Dialog by remember {
                    mutableStateOf(false)
                }
                if (showAn1Dialog) {
                    // When TipTextDialog calls its trailing lambda, the dialog closes and the
                    // selected device is bound. If the chosen MAC no longer matches any device in
                    // the list, the lambda returns after closing.
                    TipTextDialog(
                        content = "NB-AN1求救按钮可安装在10米范围内有其他呼叫/报警设备的位置，含求救按钮与报警设备相隔一堵墙的场景。\n其他呼叫/报警设备：含活动探测对讲器、求救按钮NB-AN2等"
                    ) {
                        showAn1Dialog = false
                        val device =
                            scanList.value.firstOrNull { it.mac == chooseMac.value }
                                ?: return@TipTextDialog


                        LogUtil.d("${device.deviceHead}---${device.deviceName}---${device.version}")
                        val deviceTypeName = LbDeviceProperty.getDeviceName(
                            devType = device.devType,
                            deviceIterationNumber = device.deviceIterationNumber
                        )

                        /**
                         * 作为二维码显示在引导图及底部，大部分设备没有就填空
                         */
                        val barCodeBackUpWithBt =
                            if (device.devType == LbDeviceType.DEVICE_TYPE_NB_AC){
                            // In this path only NB_AC gets a barcode value, whatever its
                            // iteration; every other type passes an empty string.
                            device.deviceName
                        } else {
                            ""
                        }

                        val iconSmall = LbDeviceProperty.getDeviceSmallIcon(
                            device.devType,
                            device.deviceIterationNumber
                        )

                        // Binding goes on to network setup for every type except NB_I and NB_AT.
                        val needStartConfigNet =
                            device.devType != LbDeviceType.DEVICE_TYPE_NB_I
                                    && device.devType != LbDeviceType.DEVICE_TYPE_NB_AT

                        // This path passes device.imei and device.deviceName unchanged, without
                        // the NB_AC iteration mapping the bind button uses below.
                        DeviceManageJumpManager.gotoDeviceWithElder(
                            navController,
                            deviceTypeName,
                            device.devType,
                            device.deviceIterationNumber,
                            device.mac,
                            device.imei,
                            barCodeBackUpWithBt,
                            device.platform,
                            iconSmall,
                            device.deviceName,
                            device.version,
                            device.deviceHead,
                            devicePosition.value!!,
                            true,
                            needStartConfigNet,
                            device.isBoot,
                            false
                        )
                    }
                }

                // weight(1f) gives the list the height left in the Column, so the manual-choice
                // text and the bind button stay below it. ScanDeviceItem returns a function that
                // is called here with the item scope and the index; scanList and chooseMac are
                // passed in as states.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    items(scanList.value.size) { index ->
                        ScanDeviceItem(scanList, chooseMac)(this, index)
                    }
                }

                // Only an untyped screen (scanDevType exactly -1) offers this manual-choice link;
                // a typed screen shows none.
                if (scanList.value.isNotEmpty() && scanDevType == -1) {
                    Text(
                        text = "没有扫到？手动选择其他设备",
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 10.dp)
                            .debouncedClickable {
                                DeviceManageJumpManager.gotoChooseOneDevice(
                                    navController
                                )
                            }
                        , color = Color(0xFFFF8F2D),
                        fontSize = 15.sp,
                    )
                }

                // Bind action. A caller's defineClickEvent replaces all of it. Otherwise the
                // device whose MAC equals chooseMac is looked up, and if none matches, for example
                // when the choice is empty, the press does nothing.
                DebounceButton(
                    onClick = {

                        if (defineClickEvent != null){
                            defineClickEvent()
                            return@DebounceButton
                        }

                        val device =
                            scanList.value.firstOrNull { it.mac == chooseMac.value }
                                ?: return@DebounceButton


                        LogUtil.d("${device.deviceHead}---${device.deviceName}---${device.version}")

                        if (device.devType == LbDeviceType.DEVICE_TYPE_NB_AN
                            && device.deviceIterationNumber == "1") {
                            // NB_AN iteration "1" shows the placement notice first; navigation
                            // then happens from the dialog callback above.
                            showAn1Dialog = true
                        } else {
                            val deviceTypeName = LbDeviceProperty.getDeviceName(
                                devType = device.devType,
                                deviceIterationNumber = device.deviceIterationNumber
                            )

                            // NB_AC iterations "0", "2" and "3" send deviceName in the IMEI slot
                            // and as barcode, with an empty serial. Other devices send imei and
                            // use deviceName as serial. Example: an NB_AC iteration "2" device
                            // with deviceName D goes out as IMEI D, barcode D and an empty serial.
                            // NB_AC iteration "5" keeps imei, uses deviceName as serial and has an
                            // empty barcode.
                            val mImei = if (device.devType == LbDeviceType.DEVICE_TYPE_NB_AC
                                && (device.deviceIterationNumber == "2" || device.deviceIterationNumber == "3" || device.deviceIterationNumber == "0")){
                                device.deviceName
                            }else {
                                device.imei
                            }

                            /**
                             * 作为二维码显示在引导图及底部，大部分设备没有就填空
                             */
                            val barCodeBackUpWithBt =
                                if (device.devType == LbDeviceType.DEVICE_TYPE_NB_AC && (device.deviceIterationNumber == "2" || device.deviceIterationNumber == "3" || device.deviceIterationNumber == "0")) {
                                    device.deviceName
                                } else if (device.devType == LbDeviceType.DEVICE_TYPE_NB_AG){
                                    device.imei
                                }else {
                                    ""
                                }

                            val iconSmall = LbDeviceProperty.getDeviceSmallIcon(
                                device.devType,
                                device.deviceIterationNumber
                            )

                            val sn = if (device.devType == LbDeviceType.DEVICE_TYPE_NB_AC
                                && (device.deviceIterationNumber == "2" || device.deviceIterationNumber == "3" || device.deviceIterationNumber == "0")){
                                ""
                            }else {
                                device.deviceName
                            }

                            val needStartConfigNet =
                                device.devType != LbDeviceType.DEVICE_TYPE_NB_I
                                        && device.devType != LbDeviceType.DEVICE_TYPE_NB_AT

                            // devicePosition was set non-null when created, and this file never
                            // changes it.
                            DeviceManageJumpManager.gotoDeviceWithElder(
                                navController,
                                deviceTypeName,
                                device.devType,
                                device.deviceIterationNumber,
                                device.mac,
                                mImei,
                                barCodeBackUpWithBt,
                                device.platform,
                                iconSmall,
                                sn,
                                device.version,
                                device.deviceHead,
                                devicePosition.value!!,
                                true,
                                needStartConfigNet,
                                device.isBoot,
                                false
                            )
                        }
                    }, modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp)
                        .padding(
                            top = 10.dp,
                            bottom = 15.dp
                        )
                ) {

                    Text(text = textButton,color = Color(0xFF333333), fontSize = 15.sp)

                }
            }

        }

        // Failure card for a finished scan that found nothing. The hint mentions the manual choice
        // button only on an untyped screen (-1), where that button appears below.
        if (scanStatus.value == ScanStatusEnum.SCANOVER && scanList.value.isEmpty()) {
            Card(
                modifier = Modifier.padding(start = 16.dp, top = 34.dp, end = 16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Row(modifier = Modifier.padding(15.dp)) {

                    Image(
                        painter = painterResource(id = com.valrovex.devicemodule.R.mipmap.img_scan_fail),
                        contentDescription = "扫描失败"
                    )

                    Text(
                        text = buildAnnotatedString {
                            withStyle(style = SpanStyle(color = Color(0xFF8B8B8B))) {
                                if (scanDevType == -1) {
                                    append("没有扫到设备，可重新${textScan}或点击下方手动选择设备按钮")
                                } else {
                                    append("没有扫到设备，可重新${textScan}")
                                }
                            }
                        },
                        modifier = Modifier.padding(start = 10.dp),
                        fontSize = 16.sp
                    )


                }

            }
        }

        // The manual-choice footer shows on an untyped screen whenever a scan has started and the
        // list is empty. That includes the time during a scan before any device arrives. The
        // weighted Spacer pushes it to the bottom of the Column.
        if (scanStatus.value != ScanStatusEnum.INIT && scanList.value.isEmpty() && scanDevType == -1) {
            //没有搜索到设备
            Spacer(modifier = Modifier.weight(1F))
            Text(
                text = "没有扫到?",
                modifier = Modifier
                    .padding(top = 25.dp)
                , color = Color(0xFF8B8B8B),
                fontSize = 14.sp,
            )
            //去往手动选择
            DebounceButton(
                onClick = {

                    DeviceManageJumpManager.gotoChooseOneDevice(
                        navController
                    )
                }, modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
            ) {
                JumpHandChoose()
            }

        }

    }
}

/**
 * Shows a guide banner above the scan image for NB_AC, NB_AG, NB_I and NB_AT screens, picking the
 * text by iteration where models differ. Any other scanDevType, including -1, shows nothing.
 */
@Composable
private fun ScanTip(
    scanDevType: Int,
    scanDevIterationNumber: String
) {
    if (scanDevType == LbDeviceType.DEVICE_TYPE_NB_AC){
        Box(  modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFFF4DE))
            .padding(horizontal = 15.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center){
            // NB_AC iterations "2", "3" and "5" each have their own text; any other iteration
            // falls back to the WiFi and Bluetooth setup text.
            val str = when(scanDevIterationNumber){
                "3"->{
                    "请将手机打开蓝牙后点击以下扫描按钮，选择信号最强的一项绑定。绑定后若床垫控制盒网络指示灯未变为绿色，说明设备与服务器网络不通，请检查设备物联网卡是否正常"
                }

                "2"->{
                    "请将手机打开WiFi和蓝牙后点击以下扫描按钮，选择信号最强的一项绑定。绑定后若床带指示灯变为红色闪烁，说明WIFI密码错误或设备与服务器网络不通，请检查配置"
                }

                "5"->{
                    "请将心率呼吸监护垫“通电”，然后将手机靠近心率呼吸监护垫的控制盒，然后点击下方扫描按钮"
                }

                else -> {
                    "请将手机打开WiFi和蓝牙后点击以下扫描按钮，选择信号最强的一项绑定。输入配置信息，保存后若床垫控制盒网络指示灯未变为绿色，说明WiFi密码可能错误或设备与服务器网络不通，请检查配置"
                }
            }

            Text(
                text =  str,
                color = Color(0xFFF57D3F),
                fontSize = 12.sp,
                lineHeight = 1.3.em
            )
        }
    }else if (scanDevType == LbDeviceType.DEVICE_TYPE_NB_AG){
        //加个指南

        val annotatedString = buildAnnotatedString {
            // Each appendInlineContent id must match a key in the map passed as inlineContent;
            // that key is how the Text finds what to draw in the slot.
            append("请在智能拐杖关机状态下，先按住“")
            appendInlineContent(id = "icon1")
            append("”键，再按住“")
            appendInlineContent(id = "icon2")
            append("”键，等待20秒左右，设备进入配网状态，在一分钟内点击以下扫描按钮")
        }
        // Each Placeholder reserves a 22 by 22 sp box centred on the text line, and the Image is
        // drawn into that box.
        val iconInlineContent = mapOf(
            "icon1" to InlineTextContent(
                Placeholder(22.sp, 22.sp, PlaceholderVerticalAlign.TextCenter)
            )
            {
                Image(
                    painter = painterResource(id = R.drawable.img_guide_img1),
                    contentDescription = "pic1"
                )
            },
            "icon2" to InlineTextContent(
                Placeholder(22.sp, 22.sp, PlaceholderVerticalAlign.TextCenter)
            )
            {
                Image(
                    painter = painterResource(id = R.drawable.img_guide_img2),
                    contentDescription = "pic1"
                )
            }
        )

        Text(
            text = annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFF4DE))
                .padding(horizontal = 15.dp, vertical = 8.dp),
            color = Color(0xFFF57D3F),
            fontSize = 12.sp,
            textAlign = TextAlign.Left,
            inlineContent = iconInlineContent
        )
    }else if (scanDevType == LbDeviceType.DEVICE_TYPE_NB_I){

        Box(  modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFFF4DE))
            .padding(horizontal = 15.dp, vertical = 8.dp), contentAlignment = Alignment.Center){
            // Iteration "0" uses the single "icon" entry twice, so both slots draw the same button
            // image. Iteration "4" uses a text placeholder, and every other iteration gets the
            // shorter one-step text.
            if (scanDevIterationNumber == "0"){
                val annotatedString = buildAnnotatedString {
                    append("先按血压计上 ")
                    appendInlineContent(id = "icon")
                    append(" 点亮屏幕，再按 ")
                    appendInlineContent(id = "icon")
                    append(" 熄灭屏幕。然后点击以下扫描按钮")
                }
                val iconInlineContent = mapOf(
                    "icon" to InlineTextContent(
                        Placeholder(17.sp, 19.sp, PlaceholderVerticalAlign.TextCenter)
                    )
                    {
                        Image(
                            painter = painterResource(id = R.drawable.img_nbi_confirm),
                            contentDescription = "pic0"
                        )
                    }
                )
                Text(
                    text =annotatedString,
                    color = Color(0xFFF57D3F),
                    fontSize = 12.sp,
                    lineHeight = 1.3.em,
                    inlineContent = iconInlineContent
                )
            }else if (scanDevIterationNumber == "4"){
                val annotatedString = buildAnnotatedString {
                    append("① 将手机尽量靠近鱼跃血压计\n")
                    append("② 先按一下鱼跃血压计上的“")
                    appendInlineContent(id = "icon")
                    append("”按钮点亮屏幕\n")
                    append("③ 再点击下面的“扫描”按钮")
                }
                // Here the placeholder holds a coloured Text rather than an image, in a 54 by 12
                // sp box.
                val iconInlineContent = mapOf(
                    "icon" to InlineTextContent(
                        Placeholder(54.sp,12.sp, PlaceholderVerticalAlign.TextCenter)
                    )
                    {
                        Text(text = "鱼跃血压计", color = Color(0xFFFF6D41),fontSize = 12.sp,)
                    }
                )
                Text(
                    text =annotatedString,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFFF57D3F),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Left,
                    inlineContent = iconInlineContent
                )
            }else {
                val annotatedString = buildAnnotatedString {
                    append("先按血压计上 ")
                    appendInlineContent(id = "icon")
                    append(" 点亮屏幕，然后点击以下扫描按钮")
                }

                val iconInlineContent = mapOf(
                    "icon" to InlineTextContent(
                        Placeholder(17.sp, 19.sp, PlaceholderVerticalAlign.TextCenter)
                    )
                    {
                        Image(
                            painter = painterResource(id = R.drawable.img_nbi_confirm),
                            contentDescription = "pic0"
                        )
                    }
                )

                Text(
                    text = annotatedString,
                    color = Color(0xFFF57D3F),
                    fontSize = 12.sp,
                    lineHeight = 1.3.em,
                    inlineContent = iconInlineContent
                )
            }

        }

    }else if (scanDevType == LbDeviceType.DEVICE_TYPE_NB_AT){
        // NB_AT uses the same banner layout as NB_I, with the img_nbi_mode icon.
        Box(  modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFFF4DE))
            .padding(horizontal = 15.dp, vertical = 8.dp), contentAlignment = Alignment.Center){
            val annotatedString = buildAnnotatedString {
                append("请长按血糖仪上 ")
                appendInlineContent(id = "icon")
                append(" 直至屏幕亮屏，在一分钟内点击以下扫描按钮")
            }

            val iconInlineContent = mapOf(
                "icon" to InlineTextContent(
                    Placeholder(17.sp, 19.sp, PlaceholderVerticalAlign.TextCenter)
                )
                {
                    Image(
                        painter = painterResource(id = R.drawable.img_nbi_mode),
                        contentDescription = "pic0"
                    )
                }
            )

            Text(
                text = annotatedString,
                color = Color(0xFFF57D3F),
                fontSize = 12.sp,
                lineHeight = 1.3.em,
                inlineContent = iconInlineContent
            )
        }
    }
}

/**
 * Preview of a finished scan with no results. With the default scanDevType -1 it shows the failure
 * card, the rescan button and the manual choice footer.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
@Preview
fun DeviceInitFragmentPre1() {
    XkAppTheme {
        DeviceInitFragmentState(
            navController = rememberAnimatedNavController(),
            scanStatus = remember {
                mutableStateOf(ScanStatusEnum.SCANOVER)
            },
            scanList = remember {
                mutableStateOf(mutableListOf())
            }
        )
    }
}

/**
 * Three sample devices after a scan. chooseMac keeps its default empty value, so no MAC matches
 * and pressing the bind button does nothing.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
@Preview
fun DeviceInitFragmentPre2() {
    XkAppTheme {
        DeviceInitFragmentState(
            navController = rememberAnimatedNavController(),
            scanStatus = remember {
                mutableStateOf(ScanStatusEnum.SCANOVER)
            },
            scanList = remember {
                mutableStateOf(
                    mutableListOf(
                        LbDevice().apply { mac = "121"; imei = "212"; platform = 0; deviceIterationNumber = "12"; version = "12" },
                        LbDevice().apply { mac = "211"; imei = "2a1"; platform = 0; deviceIterationNumber = "12"; version = "12" },
                        LbDevice().apply { mac = "212"; imei = "2a"; platform = 0; deviceIterationNumber = "12"; version = "12" }
                    )
                )
            }
        )
    }
}

/**
 * Same list with chooseMac "1212", which equals none of the sample MACs, so no device counts as
 * selected.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
@Preview
fun DeviceInitFragmentPre3() {
    XkAppTheme {
        DeviceInitFragmentState(
            navController = rememberAnimatedNavController(),
            scanStatus = remember {
                mutableStateOf(ScanStatusEnum.SCANOVER)
            },
            scanList = remember {
                mutableStateOf(
                    mutableListOf(
                        LbDevice().apply { mac = "121"; imei = "212"; platform = 0; deviceIterationNumber = "12"; version = "12" },
                        LbDevice().apply { mac = "211"; imei = "2a1"; platform = 0; deviceIterationNumber = "12"; version = "12" },
                        LbDevice().apply { mac = "212"; imei = "2a"; platform = 0; deviceIterationNumber = "12"; version = "12" }
                    )
                )
            }, chooseMac = remember {
                mutableStateOf("1212")
            }
        )
    }
}

/**
 * INIT status with an empty list shows only the start button under the image, because the failure
 * card and the footer both need a status other than INIT.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
@Preview
fun DeviceInitFragmentPre4() {
    XkAppTheme {
        DeviceInitFragmentState(
            navController = rememberAnimatedNavController(),
            scanStatus = remember {
                mutableStateOf(ScanStatusEnum.INIT)
            },
            scanList = remember {
                mutableStateOf(
                    mutableListOf()
                )
            }, chooseMac = remember {
                mutableStateOf("1212")
            }
        )
    }
}

/**
 * Public wrapper so code outside this file can run the same pre-scan checks as this screen; it
 * adds no logic.
 */
fun beforeScanPublic(
    context: Context,
    startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    startActivityForLocation: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    havePermission: MutableState<Boolean>,
    needPermission: MutableState<Boolean>
): Boolean {

    return beforeScan(
        context,
        startActivityForResult,
        startActivityForLocation,
        havePermission,
        needPermission
    )
}

/**
 * Runs the pre-scan checks in a fixed order and returns true when the scan must not start now,
 * false when all checks pass. The order is Bluetooth hardware, location, permission, then
 * Bluetooth switched on, and only the first failing check acts. A null launcher makes its step
 * return true without opening anything.
 */
private fun beforeScan(
    context: Context,
    startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    startActivityForLocation: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    havePermission: MutableState<Boolean>,
    needPermission: MutableState<Boolean>
): Boolean {

    /** 这里要记住：isBluetoothOpen 不等于 isBluetoothEnable */
    val isBluetoothOpen = BlueToothUtils.isBluetoothValid(context)
    // isBluetoothValid blocks everything and only raises a toast. isBluetoothEnable is checked
    // last, and the user can fix it through the enable request.
    val isBluetoothEnable = BlueToothUtils.isBluetoothEnable(context)

    when {
        !isBluetoothOpen -> {
            //告诉使用者蓝牙模块异常，无法搜索
            EventBus.getDefault().post(EventBusDealToast("蓝牙模块异常，未监测到蓝牙组件"))
            // The toast is posted on the default EventBus as an EventBusDealToast; this case uses
            // no launcher.
            return true
        }

        // Location services are checked on every Android version, and before the permission check.
        !PositionUtil.isLocationEnabled(context) -> {
            //开启位置信息
            startActivityForLocation?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            return true
        }

        // Setting needPermission to true makes XkRequestPermission offer the request again; its
        // callback then updates havePermission.
        !havePermission.value -> {
            //缺少权限，去反申请
            needPermission.value = true
            return true
        }

        !isBluetoothEnable -> {
            // In BindDeviceContent this launcher is startActivityForResult, whose callback reruns
            // these checks and scans on RESULT_OK.
            startActivityForResult?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            return true
        }
    }

    return false
}

/**
 * Public wrapper around startBlueScan for callers outside this file; it passes the arguments
 * through unchanged.
 */
fun startBlueScanPublic(
    scan: LbBleScannerV2,
    scanDevType:Int = -1,
    scanDevIterationNumber: String
) {
    startBlueScan(
        scan,
        scanDevType,
        scanDevIterationNumber
    )
}

/**
 * Builds the scanner filters and starts a 10 000 ms timed scan. A scanDevType of zero or more
 * gives one filter for that type, and a negative type uses the fixed list below.
 */
private fun startBlueScan(
    scan: LbBleScannerV2,
    scanDevType:Int = -1,
    scanDevIterationNumber: String
) {


    val filterList = if (scanDevType >= 0) {
        // The iteration string is split on commas: "2,3" gives ["2", "3"] and "5" gives ["5"]. An
        // empty string gives an empty array rather than the one-element array holding "" that
        // split would return.
        val iterationArray =
            if (scanDevIterationNumber.isNotEmpty()){
                scanDevIterationNumber.split(",").toTypedArray()
            }else {
                emptyArray()
            }
        listOf(
            LbScannerFilter(
                mDeviceType = scanDevType,
                mLimitRssi = 25,
                mDeviceIterationNumber = iterationArray
            )
        )
    } else {
        // An untyped scan looks for this fixed set of types and iterations. NB_AG passes no
        // mLimitRssi, so it gets the filter's default.
        listOf(
            LbScannerFilter(
                LbDeviceType.DEVICE_TYPE_NB_WR,
                mLimitRssi = 25,
                mDeviceIterationNumber = arrayOf("0", "2", "3")
            ),
            LbScannerFilter(
                LbDeviceType.DEVICE_TYPE_NB_WT,
                mLimitRssi = 25,
                mDeviceIterationNumber = arrayOf("2", "3")
            ),
            LbScannerFilter(
                LbDeviceType.DEVICE_TYPE_NB_T,
                mLimitRssi = 25,
                mDeviceIterationNumber = arrayOf("6", "7")
            ),
            LbScannerFilter(
                LbDeviceType.DEVICE_TYPE_NB_AN,
                mLimitRssi = 25,
                mDeviceIterationNumber = arrayOf("1", "2", "7", "71")
            ),
            LbScannerFilter(
                LbDeviceType.DEVICE_TYPE_NB_A2,
                mLimitRssi = 25,
                mDeviceIterationNumber = arrayOf("3")
            ),
            LbScannerFilter(
                LbDeviceType.DEVICE_TYPE_NB_AT,
                mLimitRssi = 25,
                mDeviceIterationNumber = arrayOf("0")
            ),
            LbScannerFilter(
                LbDeviceType.DEVICE_TYPE_NB_I,
                mLimitRssi = 25,
                mDeviceIterationNumber = arrayOf(
                    "0",
                    "1",
                    "4",
                    "3"
                )
            ),
            LbScannerFilter(
                LbDeviceType.DEVICE_TYPE_NB_MC,
                mLimitRssi = 25,
                mDeviceIterationNumber = arrayOf(
                    "1"
                )
            ),
            LbScannerFilter(
                LbDeviceType.DEVICE_TYPE_NB_AG,
                mDeviceIterationNumber = arrayOf(
                    "1"
                )
            ),
            LbScannerFilter(
                LbDeviceType.DEVICE_TYPE_NB_TC,
                mLimitRssi = 25,
                mDeviceIterationNumber = arrayOf(
                    "0","1","2"
                )
            )
        )
    }

    // 10 * 1000L is 10 000 ms as a Long, the same 10 seconds counted down on screen.
    scan.startScanForTiming(filterList,10 * 1000L)
}

// Label of the button that leads to choosing a device by hand ("点击下方手动选择设备按钮").
@Composable
private fun JumpHandChoose() {
    // Drawn in white as the content of the footer DebounceButton in BindDeviceContent.
    Text("手动选择设备", color = Color.White, modifier = Modifier.padding(vertical = 5.dp))
}
