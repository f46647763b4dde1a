package com.valrovex.deviceModule.ui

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
import com.valrovex.deviceModule.bean.BindGetawayReportBean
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

@Composable
fun BindT8Device(
    navHostController: NavHostController, viewModel: BindT8ViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // A missing deviceType argument becomes 0, which matches no LbDeviceType branch in this file.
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

    val finishFragment = remember { viewModel.finish }
    // The effect restarts whenever finish changes value. It pops the screen only when the value is
    // true.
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
    LaunchedEffect(key1 = devicePosition.value) {
        // When the route has no devicePosition, the view model gets "1". The int parse in the send
        // call uses the same default.
        viewModel.devicePosition = devicePosition.value ?: "1"
    }
    val deviceList = remember {
        mutableStateOf<List<BindGetawayDeviceBean>?>(null)
    }
    val lbBleTask = remember {
        mutableStateOf<LbBleTask?>(null)
    }
    val showPairResult = remember {
        mutableStateOf<Boolean?>(null)
    }
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(key1 = Unit) {
        // The device list is requested once on entry. NetRequestView repeats the same request as
        // its retry action.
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
    val scanListHistory = remember {
        mutableStateOf(emptyList<LbDevice>())
    }
    // The effect is keyed on the state holder itself, so it starts once. snapshotFlow then
    // re-emits on every new list. Empty lists are filtered out, so a cleared scan never wipes the
    // history.
    LaunchedEffect(key1 = scanList) {
        snapshotFlow {
            scanList.value.toList()
        }.filter { it.isNotEmpty() }.collect {
            // Duplicates are dropped by mac and the first occurrence wins. For example, [A(m1),
            // B(m2), C(m1)] becomes [A, B].
            val temp = mutableListOf<LbDevice>()
            for (device in it) {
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

    ScaffoldWithTopBar(topTitle = "设备绑定", backClick = {
        navHostController.popBackStack()
    }) {
        val pagerState = rememberPagerState(initialPage = 0) {
            2
        }
        NetRequestView(navHostController, requestStatus = requestState.value, netRequest = {
            viewModel.requestDevices(deviceList, deviceType.intValue.toString())
        }) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
            ) {
                val (tabRow, content) = createRefs()
                MyTabRow(navHostController = navHostController, getSelectIndex = {
                    pagerState.currentPage
                }, getTitle = {
                    arrayListOf("引码模式", "LED配对")
                },
                    today = { index ->
                        if (index == pagerState.currentPage) {
                            // Tapping the tab that is already selected does nothing.
                            return@MyTabRow
                        }
                        if (pairBackString.value.isEmpty()) {
                            if (pagerState.currentPage == 1) {
                                viewModel.cancelMatch({
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(0)
                                    }
                                }, {
                                    // This callback also cancels and clears the BLE task before
                                    // leaving page 2. Without it, a connection started by the scan
                                    // would outlive the pairing page.
                                    lbBleTask.value?.cancelTask()
                                    lbBleTask.value = null
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(0)
                                    }
                                })
                            } else {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(1)
                                }
                            }
                        } else {
                            if (pagerState.currentPage == 1) {
                                viewModel.ledCancelMatch(pairBackString.value, {
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(0)
                                    }
                                }, {
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(0)
                                    }
                                })
                            } else {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(1)
                                }
                            }
                        }
                    })
                // The pager fills the space between the tab row and the bottom of the layout.
                HorizontalPager(state = pagerState,
                    modifier = Modifier.constrainAs(content) {
                        top.linkTo(tabRow.bottom)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints

                    }) { index ->
                    when (index) {
                        0 -> {
                            PageOne(navHostController, deviceList) {
                                viewModel.requestBindDevice(it, deviceType, clickTimes, {
                                    // For DEVICE_TYPE_NB_AZ the pager moves to page 1 after a
                                    // fixed 3000 ms pause. All other types only set ledStatus to
                                    // 2, which the send callback checks below.
                                    if (deviceType.intValue == LbDeviceType.DEVICE_TYPE_NB_AZ) {
                                        coroutineScope.launch {
                                            delay(3000)
                                            pagerState.animateScrollToPage(1)
                                        }
                                    } else {
                                        viewModel.ledStatus = 2
                                    }
                                }) { mac, _, imei ->
                                    viewModel.sendToDevice(
                                        deviceType.intValue,
                                        mac,
                                        imei,
                                        viewModel.devicePosition.toIntOrNull() ?: 1,
                                        {
                                            if (deviceType.intValue == LbDeviceType.DEVICE_TYPE_NB_AZ) {
                                                coroutineScope.launch {
                                                    delay(200)
                                                    pagerState.animateScrollToPage(1)
                                                }
                                            } else {
                                                // The page switch happens only when the earlier bind
                                                // callback set ledStatus to 2. The phone command is
                                                // sent either way.
                                                if (viewModel.ledStatus == 2) {
                                                    coroutineScope.launch {
                                                        pagerState.animateScrollToPage(1)
                                                    }
                                                }
                                                // The position is left-padded to two digits. For
                                                // example, devicePosition "1" gives "<[03]01"
                                                // followed by deviceNumber and "900103>". A position
                                                // of "12" is inserted unchanged.
                                                viewModel.sendPhoneCmd(cmdStr = "<[03]${viewModel.devicePosition.padStart(2, '0')}${viewModel.deviceNumber}900103>")
                                            }
                                        },
                                        {
                                            // Any running BLE task is cancelled and activeStop is
                                            // called before a new scan starts. Only the latest
                                            // connection is held in lbBleTask.
                                            mac, imei, _ ->
                                            lbBleTask.value?.cancelTask()
                                            viewModel.activeStop()
                                            //开始扫描蓝牙标签
                                            viewModel.startScan {
                                                when(it){
                                                    is ScanStatus.Failure -> {}
                                                    ScanStatus.Loading -> {}
                                                    is ScanStatus.Success -> {
                                                        if (it.isDeal()){
                                                            // The task goes into lbBleTask so that cancelling
                                                            // from page 2 or the back handler can stop it. If
                                                            // the result list is empty or has no
                                                            // androidBleDevice, lbBleTask becomes null.
                                                            lbBleTask.value =
                                                                it.scanResult?.firstOrNull()?.androidBleDevice?.let {device ->
                                                                    viewModel.connectScanDevice(device)
                                                                }
                                                        }
                                                    }

                                                    ScanStatus.UnInit -> {}
                                                }
                                                return@startScan
                                            }
                                        })
                                    // This runs as soon as sendToDevice returns, before either of
                                    // its callbacks fires. Every chosen device is recorded in
                                    // reportList whether or not the send later succeeds.
                                    viewModel.reportList.add(
                                        BindGetawayReportBean(
                                            imei, it?.deviceName,
                                            mac
                                        )
                                    )
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(1)
                                    }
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
        val scanStatus = viewModel.isScanning.value
        // The full-screen loading overlay shows while a scan is Loading or has Failed. It hides on
        // UnInit and on Success, where the dialogs below take over.
        val animateVisible = when(scanStatus){
            ScanStatus.UnInit -> false
            is ScanStatus.Failure, is ScanStatus.Loading -> true
            is ScanStatus.Success -> {
                false
            }
        }
        AnimatedVisibility(visible = animateVisible) {
            Column(modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White),
                verticalArrangement = Arrangement.Center) {
                val ref = remember {
                    FrameLayoutRef()
                }
                FFMLoadingViewLottery {
                    ref.rootView = it
                }
                DisSmallYellowBtnMiddle(modifier = Modifier.align(Alignment.CenterHorizontally)
                    ,strRes = if (deviceType.intValue == LbDeviceType.DEVICE_TYPE_NB_MC) R.string.askCloseCore else R.string.searchAgain
                ) {
                    // The loading view is removed before the scan is stopped. The user is then
                    // returned to the device list.
                    ref.rootView?.let {view ->
                        ffmRemoveView(view)
                    }
                    viewModel.stopScan()
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(0)
                    }
                }
            }
        }
        // Scanning is stopped when this screen leaves composition, so a scan never keeps running
        // after navigation away.
        DisposableEffect(Unit) {
            return@DisposableEffect onDispose {
                viewModel.stopScan()
            }
        }
        //弹窗显示
        if (scanStatus is ScanStatus.Success) {
            // Only results not yet dealt with open a dialog. More than one device opens the
            // chooser, exactly one opens the connected dialog, and zero shows nothing.
            if (!scanStatus.isDeal()) {
                val scanResult = scanStatus.scanResult ?: ArrayList()
                if (scanResult.size > 1) {
                    DeviceChooseDialog(
                        scanList = (viewModel.isScanning.value as? ScanStatus.Success)?.scanResult
                            ?: ArrayList(),
                        sure = { selectDevice ->
                            try {
                                // Scanning is stopped before the list is rearranged. The chosen
                                // device is moved to the front and the other devices keep their
                                // order, because later connection code takes the first entry. For
                                // example, picking B from [A, B, C] gives [B, A, C]. If isScanning
                                // is no longer a Success by then, nothing is reordered. Any
                                // exception is swallowed, and the pager still moves to page 1.
                                viewModel.stopScan()
                                val success = viewModel.isScanning.value as? ScanStatus.Success
                                val result = success?.scanResult ?: ArrayList()
                                result.firstOrNull {
                                    it.mac == selectDevice.mac
                                }?.let { item ->
                                    val disposed = result.filter {
                                        it.mac != item.mac
                                    }.toMutableList()
                                    disposed.add(0, item)
                                    success?.setResult(disposed)
                                }
                            } catch (_: Exception) {
                            }
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(1)
                            }
                        }) {
                        viewModel.stopScan()
                    }
                } else if (scanResult.size == 1) {
                    // With a single result, scanning stops before connecting to it. A failure to
                    // connect is swallowed and the pager still advances.
                    RightDialog(null) {
                        viewModel.stopScan()
                        try {
                            scanResult.firstOrNull()?.androidBleDevice?.let {
                                viewModel.connectScanDevice(it)
                            }
                        } catch (_: Exception) {
                        }
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(1)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun PageOne(
    navHostController: NavHostController,
    deviceList: MutableState<List<BindGetawayDeviceBean>?>,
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
            // A null list means no answer has arrived yet, so nothing is drawn. An empty list
            // shows the empty view.
            allList == null -> Unit
            allList.isEmpty() -> {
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
                            TextShow(
                                modifier = Modifier.weight(0.3f),
                                textStyle = TextViewDrawProperty(
                                    drawText = "设备类型",
                                    textColor = Color(0xFF111111)))

                            TextShow(
                                modifier = Modifier.weight(0.7f),
                                textStyle = TextViewDrawProperty(
                                    drawText = "设备名称",
                                    horizontalAlignment = Alignment.End,
                                    textColor = Color(0xFF111111)))
                        }
                    }
                    itemsIndexed(allList) { _, item ->
                        DisWrapIconButtonRoundMaxProportion(
                            mutationElements = IconElements(
                                painter = null,
                                userMutation = OffsetUtil(offsetX = 100f),
                                userMutationColorFrom = Color.Yellow,
                                userMutationColorTo = Color(0xFF131313),
                                userMutationText = "确认配对"),
                            buttonValue = null,
                            buttonText = item.deviceName ?: "",
                            surroundingElements = IconElements(
                                painter = painterResource(id = BaseModuleApp.getResIdByDeviceTypeMinIcon(
                                    item.deviceCategory!!.toInt(), item.deviceIterationNumber
                                )),
                                boxRatio = 1f),
                            horizontalSpace = 0.dp,
                            buttonTextStyle = TextViewDrawProperty(textColor = Color(0xFF767C81), textSize = 14.sp),
                            outerWidth =  0.dp
                        ) {itButton ->
                            chooseDeviceAction.invoke(item)
                            itButton?.itButtonSlipStatusSet?.setStatus(1)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun PageTwo(
    navHostController: NavHostController, pagerState: PagerState,
    showPairResult: MutableState<Boolean?>, lbBleTask: MutableState<LbBleTask?>,
    model: BindT8ViewModel = hiltViewModel()
) {
    // PageTwo reads deviceType from the route again. A missing value gives 0 and falls through to
    // the default text and image.
    val deviceType = remember {
        navHostController.currentBackStackEntry?.arguments?.getInt("deviceType")
            ?: 0
    }
    val pair = remember {
        getDeviceDesAndImage(deviceType)
    }
    val coroutineScope = rememberCoroutineScope()
    // The system back button is intercepted and behaves exactly like the cancel button below. It
    // never pops the route directly.
    BackHandler(enabled = true) {
        model.cancelMatch({
            coroutineScope.launch {
                pagerState.animateScrollToPage(0)
            }
        }, {
            lbBleTask.value?.cancelTask()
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
            Text(
                text = buildAnnotatedString {
                    append("请在")
                    withStyle(
                        style = SpanStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // The 20-second figure is display text only. Nothing in this function
                        // counts it down.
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
        Spacer(modifier = Modifier.weight(1f))
        DebounceButton(
            {
                model.cancelMatch({
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(0)
                    }
                }, {
                    lbBleTask.value?.cancelTask()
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
 * The state is cleared to null before clickEvent runs. Passing null skips the clearing.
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

@Composable
private fun DeviceChooseDialog(
    scanList: List<BindGetawayDeviceBean>, sure: (BindGetawayDeviceBean) -> Unit,
    cancel: () -> Unit
) {
    // The first scanned device is preselected. An empty list leaves the selection null.
    val choose = remember {
        mutableStateOf(scanList.firstOrNull())
    }
    // This default stays when the list is empty, because first() throws and the exception is
    // swallowed.
    var deviceName = "无线对讲分机"
    try {
        val scannedDevice = scanList.first()
        deviceName = LbDeviceProperty.getDeviceName(
            scannedDevice.deviceCategory?.toInt() ?: 0,
            scannedDevice.deviceIterationNumber ?: ""
        )
    } catch (_: Exception) {
    }
    // The dismiss request is ignored, so back presses and outside taps cannot close the dialog.
    // Only the two buttons end it.
    Dialog(onDismissRequest = {}) {
        // The font scale is pinned to 1 so that the system text size cannot enlarge the dialog
        // text. Screen density is kept.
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
                    TextShow(
                        textStyle = TextViewDrawProperty(
                            drawText = buildAnnotatedString {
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
                            textColor = Color(0xFF4F4F4F),
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
                SpacerShow(height = 15.dp)
                scanList.forEach {
                    DeviceChooseItem(it, choose)
                }
                SpacerShow(height = 15.dp)
                Row(modifier = Modifier.fillMaxWidth()) {
                    DisRowSmallWhiteBtnMiddle(strRes = CommonR.string.cancel,
                        modifier = Modifier.weight(1f)) {
                        cancel.invoke()
                    }
                    DisSmallYellowBtnMiddle(modifier = Modifier.weight(1f)) {
                        // With no selection, confirming does nothing.
                        choose.value?.let(sure)
                    }
                }
            }
        }
    }
}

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
 * Maps a device type to the pairing instruction and illustration shown on page 2. Unlisted types
 * fall back to the button text and image.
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
 * Returns true when the scan must not start, and each true return triggers one corrective action.
 * The checks run in a fixed order: Bluetooth hardware, location services, permission, then
 * Bluetooth enabled.
 */
private fun beforeScan(
    context: Context, startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    startActivityForLocation: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    havePermission: MutableState<Boolean>,
    needPermission: MutableState<Boolean>
): Boolean {
    val hasBlueTooth = BlueToothUtils.isBluetoothValid(context)
    val isOpenBlueTooth = BlueToothUtils.isBluetoothEnable(context)
    if (!hasBlueTooth) {
        EventBus.getDefault().post(EventBusDealToast("蓝牙模块异常，未监测到蓝牙组件"))
        return true
    }
    // Below Android 12, BLE scan results depend on location services being on, so location
    // settings are opened first. From Android 12 onward this check is skipped.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
        !PositionUtil.isLocationEnabled(context)
    ) {
        startActivityForLocation?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        return true
    }
    // A missing permission is only flagged through needPermission. The caller must request it and
    // retry.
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
    // Two filters are scanned together, one per device type. The scan is timed at 10000 ms, that
    // is 10 seconds.
    val lbBleScannerFilter = LbScannerFilter(
        LbDeviceType.DEVICE_TYPE_NB_T,
        cornerLength = 25,
        phoneCallDevice = arrayOf("6", "7")
    )
    val lbBleScannerFilterTc = LbScannerFilter(
        LbDeviceType.DEVICE_TYPE_NB_TC,
        cornerLength = 25
    )
    scan.startScanForTiming(listOf(lbBleScannerFilter, lbBleScannerFilterTc), 10000)
}
