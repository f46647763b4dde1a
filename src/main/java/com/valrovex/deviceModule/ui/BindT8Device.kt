/*
 * Lets the user pick a gateway from a backend list, then switches to a pairing page that tells
 * them which button to press while the phone scans over BLE for nearby devices. The scanner
 * callback turns what it finds into a ScanStatus held by the view model. That status then opens
 * one of three dialogs: a failure dialog, a chooser, or a single-device dialog that calls
 * bindT8433. Before any scan, beforeScan checks the hardware, location, permission and Bluetooth
 * state, in that order. A check that fails opens a settings screen or a permission request. When
 * the user comes back, a result handler or the havePermission effect runs the checks again. The
 * permission flags, the scanner and the pager state are created once here and shared by the
 * effects, the launchers and both pages.
 */
package com.valrovex.deviceModule.ui

import android.Manifest
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.valrovex.basemodule.baseui.XkRequestPermission
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R as CommonR
import com.valrovex.basemodule.baseui.EmptyView
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.BlueToothUtils
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.ImageShow
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import com.valrovex.deviceModule.bean.deviceNameOrNull
import com.valrovex.deviceModule.util.PositionUtil
import com.valrovex.deviceModule.viewModel.BindT8ViewModel
import com.valrovex.deviceModule.viewModel.ScanStatus
import com.valrovex.devicemodule.R
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.config.LbScannerFilter
import com.valrovex.library_device.util.LbBleScannerV2
import com.valrovex.library_device.util.LbBleTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Screen entry point. Navigation arguments are read from the current back stack entry inside
 * remember, so they are taken once, when the screen first composes.
 */
@Composable
fun BindT8Device(
    navHostController: NavHostController, viewModel: BindT8ViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Falls back to 0 when there is no back stack entry or no arguments. Bundle.getInt also
    // returns 0 for a missing key, and type 0 gets the fallback texts and icons further down.
    val deviceType = remember {
        mutableIntStateOf(
            navHostController.currentBackStackEntry?.arguments?.getInt("deviceType")
                ?: 0
        )
    }
    val deviceIterationNumber = remember {
        mutableStateOf<String?>(
            navHostController.currentBackStackEntry?.arguments?.getString(
                "deviceIterationNumber"
            )
        )
    }

    // The effect is keyed on the flag's value. It runs again on every change, and pops this screen
    // once the view model sets finish to true.
    val finishFragment = remember { viewModel.finish }
    LaunchedEffect(key1 = finishFragment.value) {
        if (finishFragment.value) {
            navHostController.popBackStack()
        }
    }

    val devicePosition = remember {
        mutableStateOf<String?>(
            navHostController.currentBackStackEntry?.arguments?.getString(
                "devicePosition"
            )
        )
    }
    // Hands the position to the view model and uses "1" when the argument is missing.
    LaunchedEffect(key1 = devicePosition.value) {
        viewModel.devicePosition = devicePosition.value ?: "1"
    }
    val deviceList = remember {
        mutableStateOf<List<BindGetawayDeviceBean>>(emptyList())
    }
    // Only PageTwo's cancel path touches this: it stops any task held here and then clears it.
    val lbBleTask = remember {
        mutableStateOf<LbBleTask?>(null)
    }
    val showPairResult = remember {
        mutableStateOf<Boolean?>(null)
    }
    val coroutineScope = rememberCoroutineScope()

    // The Unit key makes the device list load once when the screen enters composition.
    // NetRequestView's retry lambda calls the same request again.
    LaunchedEffect(key1 = Unit) {
        viewModel.requestDevices(deviceList, deviceType.intValue.toString())
    }

    val requestState = remember {
        viewModel.requestStatus
    }
    val clickTimes = remember {
        mutableStateOf(0)
    }
    val scanList = remember {
        mutableStateOf(emptyList<LbDevice>())
    }
    // Holds the last non-empty scan result with duplicate MACs removed.
    val scanListHistory = remember {
        mutableStateOf(emptyList<LbDevice>())
    }
    // The key is the state object, not its value, so this effect starts once. The snapshotFlow
    // then emits each time scanList.value is replaced. Empty lists are filtered out, so an empty
    // scan leaves the previous history in place.
    LaunchedEffect(key1 = scanList) {
        snapshotFlow {
            scanList.value.toList()
        }.filter { it.isNotEmpty() }.collect {
            val temp = mutableListOf<LbDevice>()
            for (device in it) {
                // Keeps the first device seen for each MAC. For example, [A(mac1), B(mac1),
                // C(mac2)] becomes [A, C].
                if (!temp.any { item -> item.mac == device.mac }){
                    temp.add(device)
                }
            }
            scanListHistory.value = temp
        }
    }
    val pairBackString = remember {
        mutableStateOf("")
    }

    // havePermission is written only by the permission callback. beforeScan raises needPermission
    // to ask the user for permission.
    val havePermission = remember { mutableStateOf(false) }
    val needPermission = remember { mutableStateOf(false) }
    // From Android 12 (S) on, Bluetooth scan and connect permissions are requested. Below that,
    // location permissions plus BLUETOOTH are requested, because older versions tie BLE scanning
    // to location.
    XkRequestPermission(
        needPermission,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH),
        "App需要请求您的定位和蓝牙权限，以便您正常使用设备绑定等功能",
        "App缺少蓝牙、定位权限，无法进行设备绑定，请到系统设置中授予权限"
    ) { havePermission.value = it }
    // Gateways that are not matched through the backend are found by the phone's own BLE scan;
    // what it finds is offered the same way as the backend's match result.
    val scanner = remember {
        // Of the scanner's callbacks, only the fifth does work here: it receives the found
        // devices. An empty list becomes Failure. A non-empty one becomes Success with one bean
        // per device, so two devices open the chooser and one opens the found dialog.
        LbBleScannerV2(context, {}, {}, {}, { list ->
            scanList.value = list
            viewModel.isScanning.value = if (list.isEmpty()) ScanStatus.Failure(Exception("未匹配到相关设备，请稍后重试！"))
            else ScanStatus.Success(scanResult = list.map { device ->
                BindGetawayDeviceBean().apply {
                    mac = device.mac
                    imei = device.imei
                    // The numeric type is stored as text. PageOne and the dialogs parse it back,
                    // using toIntOrNull or toInt.
                    deviceCategory = device.devType.toString()
                    this.deviceIterationNumber = device.deviceIterationNumber
                }
            })
        }, { _, _ -> })
    }
    // Settings screens opened by the pre-scan checks; coming back with Bluetooth or location
    // turned on runs the checks again and starts the scan.
    val startActivityForResult = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(),
        BlueScanResultHandler(context, havePermission, needPermission, scanner))
    // The location handler receives the Bluetooth-enable launcher, so turning location on can lead
    // straight into the request to turn on Bluetooth. That is why this launcher is declared
    // second.
    val startActivityForLocation = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(),
        LocationResultHandler(context, startActivityForResult, havePermission, needPermission, scanner))

    ScaffoldWithTopBar(title = "设备绑定", startCallBack = {
        navHostController.popBackStack()
    }) {
        // Two pages: 0 is the gateway list and 1 is the pairing instructions.
        val pagerState = rememberPagerState(initialPage = 0) {
            2
        }
        // A permission granted while the pairing page is showing, or being scrolled to, runs the
        // pre-scan checks again.
        LaunchedEffect(havePermission.value) {
            // beforeScan returns true when it has stopped the flow with a toast, a settings screen
            // or a permission request. The scan starts only when it returns false.
            if (havePermission.value && pagerState.targetPage == 1 &&
                !beforeScan(context, startActivityForResult, startActivityForLocation, havePermission, needPermission)
            ) {
                startBlueScan(scanner)
            }
        }
        NetRequestView(navHostController, requestState.value, {
            viewModel.requestDevices(deviceList, deviceType.intValue.toString())
        }) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
            ) {
                BindT8DeviceConstraintLayoutContent(pagerState)
                // Pages change only through the flow: choosing a gateway starts the match and
                // moves on; cancelling goes back.
                HorizontalPager(state = pagerState, userScrollEnabled = false,
                    modifier = Modifier.fillMaxWidth().weight(1f)) { index ->
                    when (index) {
                        0 -> {
                            PageOne(navHostController, deviceList) {
                                // The lambda given to startScan runs the pre-scan checks and
                                // starts the BLE scan only when they pass. The page moves to 1
                                // right away, without waiting for that lambda.
                                viewModel.startScan(it) {
                                    if (!beforeScan(context, startActivityForResult, startActivityForLocation, havePermission, needPermission)) {
                                        startBlueScan(scanner)
                                    }
                                }
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(1)
                                }
                            }
                        }

                        1 -> {
                            PageTwo(navHostController, pagerState, showPairResult, lbBleTask)
                        }
                    }
                }
            }
        }
        // The status is read during composition, so each new ScanStatus recomposes the dialogs
        // below.
        val scanStatus = viewModel.isScanning.value
        // The scan stops when this screen leaves composition.
        DisposableEffect(Unit) {
            // Setting the status back to UnInit keeps a stale Failure or Success from reopening a
            // dialog while the view model lives on.
            return@DisposableEffect onDispose {
                scanner.stopScan()
                viewModel.isScanning.value = ScanStatus.UnInit
            }
        }
        // Cancel clears the status and jumps to page 0 without animation. Retry clears it and
        // calls startMatchingByService with a null first argument, the current type and "3".
        if (scanStatus is ScanStatus.Failure) {
            // Retrying starts the backend match again; closing goes back to the gateway list.
            TipDialog("配对失败，请检查后再试！", "取消", negativeAction = {
                viewModel.isScanning.value = ScanStatus.UnInit
                coroutineScope.launch { pagerState.scrollToPage(0) }
            }, positiveText = "重试", positiveAction = {
                viewModel.isScanning.value = ScanStatus.UnInit
                viewModel.startMatchingByService(null, deviceType.intValue.toString(), "3")
            }) {
                Text("可能的原因：\n1）请检查是否已按下设备上的配对按钮\n2）请检查是否选错要配对的设备类型\n3）请检查设备电量是否充足")
            }
        }
        //弹窗显示
        if (scanStatus is ScanStatus.Success && !scanStatus.isDeal) {
            // More than one device opens the chooser, exactly one opens the found dialog; either
            // binds the device to an elder next.
            val scanResult = scanStatus.scanResult ?: ArrayList()
            // Setting isDeal marks this result as handled, so the same result is not offered again
            // after the device is sent to bindT8433.
            if (scanResult.size > 1) {
                DeviceChooseDialog(scanList = scanResult, sure = { selectDevice ->
                    scanStatus.isDeal = true
                    viewModel.bindT8433(navHostController, selectDevice)
                    coroutineScope.launch { pagerState.scrollToPage(0) }
                }) {
                    // Cancelling the chooser only clears the status. The pager stays on the
                    // pairing page.
                    viewModel.isScanning.value = ScanStatus.UnInit
                }
            } else if (scanResult.size == 1) {
                // Passes null state, so closing the dialog only runs the bind step and the jump
                // back to page 0.
                RightDialog(null) {
                    scanStatus.isDeal = true
                    viewModel.bindT8433(navHostController, scanResult.first())
                    coroutineScope.launch { pagerState.scrollToPage(0) }
                }
            }
        }
    }
}

/**
 * Shows the tip banner, then either an empty view or a header row followed by one tappable row per
 * gateway. A tap hands the bean to the caller.
 */
@Composable
private fun PageOne(
    navHostController: NavHostController,
    deviceList: MutableState<List<BindGetawayDeviceBean>>,
    chooseDeviceAction: (BindGetawayDeviceBean) -> Unit
) {
    Column (modifier = Modifier.fillMaxSize()){
        Text(
            text = "请选择需要配对的设备点击\"开始配对\"",
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color(0xFFFFF4DE))
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .padding(vertical = 8.dp, horizontal = 0.dp),
            color = Color(0xFFF57D3F),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 13.sp,
            ))
        val allList = deviceList.value
        when {
            allList == null -> Unit
            allList.isEmpty() -> {
                // Shown both before the request has filled the list and when it returns no
                // gateways, because both leave the list empty.
                EmptyView(
                    tipText = "暂无设备!",
                )
            }
            else -> {
                LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
                    item {
                        Row(modifier = Modifier
                            .padding(vertical = 10.dp)
                            .background(Color(0xFFFFF4DE))
                            .padding(start = 8.dp, end = 16.dp, top = 5.dp, bottom = 5.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            Text("设备类型", modifier = Modifier.weight(0.3f), color = Color(0xFF111111))
                            Text("设备名称", modifier = Modifier.weight(0.7f), color = Color(0xFF111111), textAlign = TextAlign.End)
                        }
                    }
                    itemsIndexed(allList) { _, item ->
                        // A tap on a gateway confirms the pairing with it.
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .debouncedClickable { chooseDeviceAction.invoke(item) }
                            .padding(vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            // The icon is chosen from the parsed category, which is 0 when missing
                            // or not numeric, and the iteration number, which is "" when missing.
                            Image(
                                painter = painterResource(id = LbDeviceProperty.getDeviceSmallIcon(
                                    item.deviceCategory?.toIntOrNull() ?: 0, item.deviceIterationNumber ?: ""
                                )),
                                contentDescription = null,
                                modifier = Modifier.size(40.dp))
                            // Takes the remaining width, so the "确认配对" label stays at the row's
                            // end. A null name shows as empty text.
                            Text(item.deviceNameOrNull() ?: "", modifier = Modifier.weight(1f).padding(start = 8.dp), color = Color(0xFF767C81), fontSize = 14.sp)
                            Text("确认配对", color = Color(0xFF131313), fontSize = 14.sp)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Pairing instruction page. It reads deviceType again from the back stack entry to pick its text
 * and picture. The system back key and the cancel button both call cancelMatch with the same two
 * callbacks.
 */
@Composable
private fun PageTwo(
    navHostController: NavHostController, pagerState: PagerState,
    showPairResult: MutableState<Boolean?>, lbBleTask: MutableState<LbBleTask?>,
    model: BindT8ViewModel = hiltViewModel()
) {
    val deviceType = remember {
        navHostController.currentBackStackEntry?.arguments?.getInt("deviceType")
            ?: 0
    }
    // first is the instruction sentence and second is the picture resource, both from
    // getDeviceDesAndImage.
    val pair = remember {
        getDeviceDesAndImage(deviceType)
    }
    val coroutineScope = rememberCoroutineScope()
    // While this page is in composition, system back cancels the match instead of leaving the
    // screen.
    BackHandler(enabled = true) {
        // Both callbacks animate back to page 0. The second one also stops and clears any held BLE
        // task. cancelMatch decides which one runs.
        model.cancelMatch({
            coroutineScope.launch {
                pagerState.animateScrollToPage(0)
            }
        }, {
            lbBleTask.value?.stop()
            lbBleTask.value = null
            coroutineScope.launch {
                pagerState.animateScrollToPage(0)
            }
        })
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "听到手机App播报进入配对语音后，按一下对应设备上的配对按钮。",
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color(0xFFFFF4DE))
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .padding(vertical = 2.dp, horizontal = 0.dp),
            color = Color(0xFFF57D3F),
            fontSize = 13.sp
        )
        Row(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.img_pair_device_tip),
                contentDescription = ""
            )
            // The bold "20" is only text. Nothing in this page counts it down. The device-specific
            // sentence is appended after "秒内".
            Text(
                text = buildAnnotatedString {
                    append("请在")
                    withStyle(
                        style = SpanStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("20")
                    }
                    append("秒内")
                    append(pair.first)
                },
                modifier = Modifier
                    .padding(start = 5.dp)
                    .padding(vertical = 2.dp, horizontal = 0.dp),
                color = Color(0xFFF57D3F),
                fontSize = 13.sp
            )
        }
        Image(
            painter = painterResource(id = pair.second),
            contentDescription = "配对", modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(top = 30.dp)
        )
        // Pushes the cancel button to the bottom of the page.
        Spacer(modifier = Modifier.weight(1f))
        DebounceButton(
            {
                model.cancelMatch({
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(0)
                    }
                }, {
                    lbBleTask.value?.stop()
                    lbBleTask.value = null
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(0)
                    }
                })
            },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .padding(top = 10.dp, bottom = 15.dp)
        ) {
            Text(text = stringResource(id = R.string.cancelMatch))
        }
    }
}

/**
 * Success dialog. Its close button clears the optional state, if one is given, and then runs
 * clickEvent. With null state, only clickEvent has an effect.
 */
@Composable
private fun RightDialog(state: MutableState<Boolean?>?, clickEvent: () -> Unit) {
    TipDialog(
        title = "",
        positiveText = "关闭",
        positiveAction = {
            state?.value = null
            clickEvent.invoke()
        }
    ) {
        Image(
            painter = painterResource(id = R.mipmap.img_success),
            contentDescription = "succ"
        )
        Text(
            text = "当前设备已成功连接", modifier = Modifier.padding(vertical = 16.dp),
            fontSize = 14.sp
        )
    }
}

/**
 * Lists several found devices with the first one preselected. Confirming passes the current choice
 * to sure, and the cancel button calls cancel.
 */
@Composable
private fun DeviceChooseDialog(
    scanList: List<BindGetawayDeviceBean>, sure: (BindGetawayDeviceBean) -> Unit,
    cancel: () -> Unit
) {
    val choose = remember {
        mutableStateOf(scanList.firstOrNull())
    }
    // Default name for the heading. It is kept when the list is empty, because first() throws, or
    // when the category is not a number, because toInt throws. The catch swallows both cases.
    var deviceName = "无线对讲分机"
    try {
        val scannedDevice = scanList.first()
        deviceName = LbDeviceProperty.getDeviceName(
            scannedDevice.deviceCategory?.toInt() ?: 0,
            scannedDevice.deviceIterationNumber ?: ""
        )
    } catch (_: Exception) {
    }
    // The empty dismiss handler means back and outside taps do not close the dialog. Only the two
    // buttons do.
    Dialog(onDismissRequest = {}) {
        // Fixes fontScale at 1, so the system font size setting does not enlarge the dialog text.
        CompositionLocalProvider(
            LocalDensity provides Density(
                density = LocalDensity.current.density,
                fontScale = 1f,
            )
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .padding(20.dp)) {
                Row(modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically) {
                    ImageShow(
                        modifier = Modifier.size(25.dp),
                        resId = CommonR.mipmap.icon_circle_yellow_select
                    )
                    SpacerShow(width = 5.dp)
                    Text(
                        text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                        color = Color(0xFF121212)
                                    )
                                ) {
                                    append("查找到")
                                }
                                withStyle(
                                    style = SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                        color = Color(0xFFFFC700)
                                    )
                                ) {
                                    // The device count is drawn in yellow between "查找到" and "台".
                                    append("${scanList.size}")
                                }
                                withStyle(
                                    style = SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                        color = Color(0xFF121212)
                                    )
                                ) {
                                    append("台")
                                }
                                append(deviceName)
                            },
                        fontFamily = FontFamily.SansSerif,
                        color = Color(0xFF4F4F4F),
                        fontWeight = FontWeight.Normal
                    )
                }
                SpacerShow(height = 15.dp)
                scanList.forEach {
                    DeviceChooseItem(it, choose)
                }
                SpacerShow(height = 15.dp)
                Row(modifier = Modifier.fillMaxWidth()) {
                    TextButton(onClick = { cancel.invoke() }, modifier = Modifier.weight(1f)) {
                        Text(stringResource(CommonR.string.cancel))
                    }
                    // Does nothing when no choice exists, which can only happen with an empty
                    // list.
                    DebounceButton(onClick = {
                        choose.value?.let(sure)
                    }, modifier = Modifier.weight(1f)) {
                        Text("确定")
                    }
                }
            }
        }
    }
}

/**
 * One row in the chooser. Tapping it makes this bean the choice, and the trailing circle shows
 * whether it is selected.
 */
@Composable
private fun DeviceChooseItem(bean: BindGetawayDeviceBean, choose: MutableState<BindGetawayDeviceBean?>){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .clip(shape = RoundedCornerShape(10.dp))
            .background(color = Color(0xFFF6F6FB))
            .debouncedClickable(onClick = {
                choose.value = bean
            })
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(
                id = LbDeviceProperty.getDeviceSmallIcon(
                    bean.deviceCategory?.toIntOrNull() ?: 0,
                    (bean.deviceIterationNumber ?: 0).toString()
                )
            ),
            contentDescription = "设备",
            modifier = Modifier.size(45.dp))
        SpacerShow(width = 5.dp)
        Text(
            text = getDeviceDescWithPre(
                bean.deviceCategory?.toIntOrNull() ?: 0, bean.mac ?: "", bean.imei ?: "", bean.deviceIterationNumber
            ),
            modifier = Modifier.weight(1f),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        SpacerShow(width = 5.dp)
        ImageShow(
            modifier = Modifier.size(20.dp),
            resId = if(choose.value?.imei.isNullOrEmpty().not() && choose.value?.imei == bean.imei){
                CommonR.mipmap.icon_circle_yellow_select
            } else if(choose.value?.mac.isNullOrEmpty().not() && choose.value?.mac == bean.mac) {
                CommonR.mipmap.icon_circle_yellow_select
            } else {
                CommonR.mipmap.icon_circle_yellow_unselect
            })
    }
}

/**
 * Maps the device type to an instruction sentence and a picture. Any type not listed, including
 * the 0 fallback, gets the alarm-button sentence and image.
 */
private fun getDeviceDesAndImage(deviceType: Int): Pair<String, Int> {
    return when (deviceType) {
        LbDeviceType.DEVICE_TYPE_NB_AN -> "按一下求救按钮的配对按钮" to R.mipmap.img_pair_button
        LbDeviceType.DEVICE_TYPE_NB_AY -> "长按烟雾探测器的配对按钮" to R.mipmap.img_pair_smoke
        LbDeviceType.DEVICE_TYPE_NB_AR -> "按一下燃气探测器的配对按钮" to R.mipmap.img_pair_gas
        LbDeviceType.DEVICE_TYPE_NB_MC -> "将智能门磁的磁铁盒和发射器分离或闭合一次" to R.mipmap.img_pair_door
        LbDeviceType.DEVICE_TYPE_NB_AZ -> "按一下水浸探测器的配对按钮" to R.mipmap.img_pair_water_floor
        LbDeviceType.DEVICE_TYPE_HOLDER -> "按一下无线呼叫器上的配对按钮" to R.mipmap.icon_nb_lineless_caller_big
        else -> "求救按钮的配对按钮" to R.mipmap.img_pair_button
    }
}

/**
 * Returns true when a check has diverted the flow, and false when scanning may start. The checks
 * run in order: hardware, location service (below Android 12 only), permission, then Bluetooth on.
 * A null launcher skips its screen but still returns true.
 */
private fun beforeScan(
    context: Context, startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    startActivityForLocation: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    havePermission: MutableState<Boolean>,
    needPermission: MutableState<Boolean>
): Boolean {
    val hasBlueTooth = BlueToothUtils.isBluetoothValid(context)
    val isOpenBlueTooth = BlueToothUtils.isBluetoothEnable(context)
    // Without a Bluetooth adapter, the only feedback is a toast event. Nothing is retried.
    if (!hasBlueTooth) {
        EventBus.getDefault().post(EventBusDealToast("蓝牙模块异常，未监测到蓝牙组件"))
        return true
    }
    // Below Android 12, location services must be on for BLE scans. Their settings screen reports
    // back through LocationResultHandler.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
        !PositionUtil.isLocationEnabled(context)
    ) {
        startActivityForLocation?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        return true
    }
    // Raising needPermission makes XkRequestPermission ask. A grant sets havePermission, and the
    // effect in BindT8Device then reruns these checks if page 1 is the target.
    if (havePermission.value.not()) {
        needPermission.value = true
        return true
    }
    if (!isOpenBlueTooth) {
        //弹出开启蓝牙对话框
        startActivityForResult?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        return true
    }
    return false
}

/**搜索设备*/
private fun startBlueScan(scan: LbBleScannerV2) {
    // Two filters: type NB_T, limited to iteration numbers "6" and "7", and type NB_TC with no
    // iteration limit. A device matching either one is reported.
    val lbBleScannerFilter = LbScannerFilter(
        LbDeviceType.DEVICE_TYPE_NB_T,
        mDeviceIterationNumber = arrayOf("6", "7")
    )
    val lbBleScannerFilterTc = LbScannerFilter(
        LbDeviceType.DEVICE_TYPE_NB_TC
    )
    // startScanForTiming is given both filters and a timing argument of 10000.
    scan.startScanForTiming(listOf(lbBleScannerFilter, lbBleScannerFilterTc), 10000)
}

/**
 * Handles the result of the Bluetooth-enable prompt. The checks are rerun with both launchers
 * null, so no settings screen can be opened from here.
 */
private class BlueScanResultHandler(
    private val context: Context,
    private val havePermission: MutableState<Boolean>,
    private val needPermission: MutableState<Boolean>,
    private val scan: LbBleScannerV2
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        // A cancelled or failed result leaves the scan stopped.
        if (result.resultCode == Activity.RESULT_OK) {
            /**
             * 在进入扫描之前需要做一些先期会判
             */
            if (!beforeScan(context, null, null, havePermission, needPermission)) {
                startBlueScan(scan)
            }
        }
    }
}

/**
 * Handles the return from the location settings screen. It checks the location setting itself
 * instead of the result code. The Bluetooth launcher is passed so the enable prompt can still
 * follow, while the location launcher is null so the location screen is not reopened from here.
 */
private class LocationResultHandler(
    private val context: Context,
    private val startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val havePermission: MutableState<Boolean>,
    private val needPermission: MutableState<Boolean>,
    private val scan: LbBleScannerV2
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        // With location services still off, the scan stays stopped.
        if (PositionUtil.isLocationEnabled(context)) {
            if (!beforeScan(context, startActivityForResult, null, havePermission, needPermission)) {
                startBlueScan(scan)
            }
        }
    }
}
