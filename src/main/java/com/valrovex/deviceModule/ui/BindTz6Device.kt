/*
 * Compose screens for binding a monitoring device over Wi-Fi, split across pages of a horizontal
 * pager. PageOne collects the device ID (typed, or scanned and handed back through the back stack
 * entry's savedStateHandle), the Wi-Fi name and the password. Before it moves to page 1,
 * beforeScan checks Wi-Fi, location and permission, and any failed check opens a dialog or a
 * settings screen. PageTwo first shows setup instructions. Its save button submits the Wi-Fi
 * config and switches to a progress view, where an integer pairStatus drives the percentage, icons
 * and colours. Name, password and ID live in MutableState holders that the caller passes in and
 * both pages read and write.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Autorenew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.GifImage
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.NetWorkUtil
import com.valrovex.basemodule.util.PasswordVerificationUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.util.PositionUtil
import com.valrovex.deviceModule.viewModel.BindTz6ViewModel
import com.valrovex.devicemodule.R
import com.valrovex.library_device.config.LbDeviceType
import kotlinx.coroutines.delay

/**
 * Device binding screen: a scaffold with a top bar whose column holds a
 * constraint layout header and the pager with the binding steps.
 */
@Composable
fun BindTZ6Device(navHostController: NavHostController, currentPage: Int = 0) {
    // The top bar's back action pops this destination off the navigation back stack instead of
    // moving the pager back a page.
    ScaffoldWithTopBar(title = "设备绑定", topNavClick = { navHostController.popBackStack() }) {
        // The page count lambda gives a fixed 8 pages, and the currentPage argument is used as an
        // index into them.
        val pagerState = rememberPagerState { 8 }
        // Keyed on Unit, so the animated jump to currentPage happens once when this content first
        // composes; a later change to the currentPage argument does not move the pager.
        LaunchedEffect(Unit) {
            pagerState.animateScrollToPage(currentPage)
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            ConstraintLayout(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 15.dp)
            ) {
                val (progressBar) = createRefs()
            }
            // rememberSaveable keeps these strings across configuration changes and saved-state
            // restoration, and each starts empty, so the first visit shows blank fields.
            var wifiName by rememberSaveable { mutableStateOf("") }
            var wifiPassword by rememberSaveable { mutableStateOf("") }
            var input by rememberSaveable { mutableStateOf("") }
            HorizontalPager(
                state = pagerState, modifier = Modifier.fillMaxSize()
            ) { page ->
                when (page) {
                    else -> {
                    }
                }
            }
        }
    }
}

// Wi-Fi pairing page: shows the setup instructions first, then the pairing progress.
@Composable
private fun PageTwo(
    navHostController: NavHostController,
    pageState: PagerState,
    wifiName: MutableState<String>,
    wifiPassword: MutableState<String>,
    deviceId: MutableState<String>,
    isInitStatus: Boolean = true,
    viewModel: BindTz6ViewModel = hiltViewModel()
) {
    // Held here so it can be passed to pairDevice and retryPairing.
    val context = LocalContext.current

    /* ===== 页面状态 ===== */
    var isInitStatue by remember { mutableStateOf(isInitStatus) }
    // This scope belongs to PageTwo, so coroutines launched from its buttons are cancelled when
    // PageTwo leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // When PageTwo leaves composition, the instructions flag is set back to true.
    DisposableEffect(Unit) {
        onDispose {
            isInitStatue = true
        }
    }
    // true shows the instructions with the save button, false shows the pairing progress. remember
    // reads isInitStatus only on first composition, so later changes to that parameter do not
    // switch views.
    if (isInitStatue) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize(),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 23.dp, start = 15.dp)
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.img_wifi),
                    contentDescription = ""
                )
                // Reads the shared Wi-Fi name directly, so it shows whatever PageOne left in the
                // state.
                Text(
                    text = wifiName.value,
                    modifier = Modifier.padding(start = 10.dp),
                    fontWeight = FontWeight.ExtraBold
                )
            }
            // Tells the user to power the device and wait about 20 seconds. If the indicator is
            // not flashing fast, they hold the rear pairing key for over 5 seconds, then press the
            // save button.
            Text(
                text = "将设备通电，等待20秒自动开机后，查看设备正面指示灯状态：\n" +
                        "1.若已快闪，则直接确认点击“保存并配置WiFi网络”按钮。\n" +
                        "2.若未快闪，则长按背面配网键5秒以上，待指示灯快闪后松手，再确认点击“保存并配置WiFi网络”按钮。",
                color = Color(0xFF333333),
                modifier = Modifier.padding(15.dp)
            )
            Image(
                painter = painterResource(id = R.mipmap.img_pari_tz6),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            // The weighted spacer takes all leftover height, which pins the back link and the save
            // button to the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "返回上一步",
                color = Color(0xFFFF8F2D),
                fontSize = 15.sp,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .debouncedClickable {
                        coroutineScope.catchLaunch {
                            // Runs inside a coroutine from the composable's scope, so
                            // returnToPreviousStep may suspend, for example while scrolling the
                            // pager it is given.
                            returnToPreviousStep(pageState)
                        }
                    }
            )
            // The click launches submitWifiConfig and flips the flag straight away without waiting
            // for it. The progress view therefore composes, and its effect starts pairing while
            // the submission may still be running.
            DebounceButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                onClick = {
                    coroutineScope.catchLaunch {
                        submitWifiConfig(viewModel, wifiName, wifiPassword)
                    }
                    isInitStatue = false
                },
            ) {
                Text(text = "保存并配置WiFi网络")
            }
        }
    } else {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize(),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 23.dp, start = 15.dp)
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.img_wifi),
                    contentDescription = ""
                )
                Text(
                    text = "配网中",
                    modifier = Modifier.padding(start = 10.dp),
                    fontWeight = FontWeight.ExtraBold
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 30.dp)
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.img_oring_warn),
                    contentDescription = ""
                )
                Text(
                    text = "确保设备处于通电状态，WiFi信号良好",
                    color = Color(0xFFF57D3F),
                    modifier = Modifier.padding(start = 5.dp),
                    fontSize = 13.sp
                )
            }
            // Created inside this branch, so pairStatus, progressText and iProgress start fresh at
            // 0 each time the branch is re-entered after the back link.
            var pairStatus = remember {
                mutableStateOf(0)
            }
            // Keyed on Unit, so this runs once each time this branch enters composition. The work
            // runs in the effect's own scope, so it ends when this branch leaves composition.
            LaunchedEffect(Unit) {
                catchLaunch {
                    // pairDevice receives pairStatus, so status values it writes drive the
                    // progress effect, the image choice and both row colours below.
                    pairDevice(
                        viewModel,
                        navHostController,
                        context,
                        pairStatus,
                        wifiName,
                        wifiPassword,
                        deviceId
                    )
                }
            }
            // progressText is kept apart from iProgress, so success can show "100%" without
            // touching the counter.
            val progressText = remember { mutableStateOf("0%") }
            val iProgress = remember { mutableStateOf(0) }
            // Restarts whenever the status value changes, which cancels any running count loop
            // from the previous value.
            LaunchedEffect(pairStatus.value) {
                when (pairStatus.value) {
                    1 -> {
                        // Success only rewrites the text; iProgress keeps whatever count it had
                        // reached.
                        progressText.value = "100%"
                    }
                    0,4 -> {
                        // Counts up one step every 300 ms and stops at 99. From 0 that is 99
                        // steps, about 29.7 seconds. A change from 0 to 4 resumes from the current
                        // count, not from 0.
                        while (iProgress.value < 99) {
                            delay(300L)
                            iProgress.value += 1
                            progressText.value = "${iProgress.value}%"
                        }
                    }
                }
            }
            // Shows the static image for positive statuses other than 4, such as 1, 2 or 3, and
            // the animated GIF for 0, 4 or negatives. For 2 or 3 no branch of the effect matches,
            // so the percentage freezes at its last value.
            if (pairStatus.value > 0 && pairStatus.value != 4) {
                Image(
                    painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_scan),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 21.dp)
                        .size(170.dp)
                        .align(Alignment.CenterHorizontally)
                )
            } else {
                GifImage(
                    modifier = Modifier
                        .padding(top = 21.dp)
                        .size(170.dp)
                        .align(Alignment.CenterHorizontally), resourceId = com.valrovex.basemodule.R.mipmap.img_device_scan
                )
            }
            Text(
                text = progressText.value,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 18.dp)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                // In the first row, 1 or 4 shows a green tick, 0 a gray tick, and any other value
                // such as 2 or 3 a red cross.
                val img = when (pairStatus.value) {
                    1, 4 -> {
                        R.mipmap.img_green_right
                    }
                    0 -> {
                        R.mipmap.img_gray_right
                    }
                    else -> {
                        R.mipmap.img_red_wrong
                    }
                }
                Image(painter = painterResource(id = img), contentDescription = "")
                val color = when (pairStatus.value) {
                    1, 4 -> {
                        Color(0xFF00C462)
                    }
                    0 -> {
                        Color(0xFFA4A4A4)
                    }
                    else -> {
                        Color(0xFFFF0000)
                    }
                }
                Text(
                    text = "寻找设备（KUN AUARO）",
                    color = color,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .width(190.dp)
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                // The second row is stricter: green only for 1, gray for 0, 2 or 4, red otherwise.
                // Status 2 gives a red first row over a gray second row, and status 3 makes both
                // rows red.
                val img = when (pairStatus.value) {
                    1 -> {
                        R.mipmap.img_green_right
                    }
                    0, 2, 4 -> {
                        R.mipmap.img_gray_right
                    }
                    else -> {
                        R.mipmap.img_red_wrong
                    }
                }
                Image(painter = painterResource(id = img), contentDescription = "")
                val color = when (pairStatus.value) {
                    1 -> {
                        Color(0xFF00C462)
                    }
                    0, 2, 4 -> {
                        Color(0xFFA4A4A4)
                    }
                    else -> {
                        Color(0xFFFF0000)
                    }
                }
                Text(
                    text = "设备配网",
                    color = color,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .width(190.dp)
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // Tells the user that during pairing the phone must join the device's own hotspot and
            // keep using that network.
            Text(
                text = "注意：配网时手机需连接至设备热点“KUN GUARD”，请信任并继续使用该网络。",
                fontSize = 13.sp,
                color = Color(0xFF00B55B),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
                    .background(
                        color = Color(0xFFEFFCF3),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .padding(horizontal = 15.dp, vertical = 8.dp)
            )
            Text(
                text = "返回上一步",
                color = Color(0xFFFF8F2D),
                fontSize = 15.sp,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .debouncedClickable {
                        // Unlike the back link in the instructions view, this one does not move
                        // the pager. Setting the flag to true removes this branch, which cancels
                        // the pairing started by its effect.
                        coroutineScope.catchLaunch {
                            isInitStatue = true
                        }
                    }
            )
            DebounceButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                onClick = {
                    coroutineScope.catchLaunch {
                        // Runs for every status. It gets the status, the pager state and the
                        // progress counter, so it can reset or advance any of them.
                        retryPairing(
                            pairStatus,
                            viewModel,
                            navHostController,
                            context,
                            wifiName,
                            wifiPassword,
                            deviceId,
                            pageState,
                            iProgress
                        )
                    }

                },
            ) {
                // The label reads as retry only for status 2 or 3; for every other value the same
                // button is labelled as cancelling pairing.
                Text(
                    text = if (pairStatus.value in listOf(2, 3)) "重试" else "取消配网",
                    color = Color.Black,
                    fontSize = 15.sp
                )
            }
        }
    }
}

/**
 * Collects the device ID, Wi-Fi name and password. It scrolls the pager to page 1 only after field
 * checks and beforeScan pass, either at once or after a settings screen returns.
 */
@Composable
private fun PageOne(
    controller: NavHostController,
    pagerState: PagerState,
    wifiName: MutableState<String>,
    wifiPassword: MutableState<String>,
    deviceId: MutableState<String>,
    model: BindTz6ViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Records whether the settings flow was started by the Next button (true) or by the nearby
    // Wi-Fi link (false). The launcher's result callback reads it to choose between advancing the
    // pager and reading the connected Wi-Fi name.
    var clickSave by remember {
        mutableStateOf(false)
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier
            .background(Color.White)
            .padding(16.dp)) {
            Text(text = "设备名称", fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.weight(1f))
            Text(text = "体征监护仪")
        }
        Spacer(modifier = Modifier.height(0.5.dp))
        var showPreInput by remember {
            mutableStateOf(false)
        }
        // Runs once on entry and shows the restore link only when getPreInput returns a non-null
        // value.
        LaunchedEffect(key1 = Unit) {
            catchLaunch {
                showPreInput = model.getPreInput() != null
            }
        }
        Row(modifier = Modifier
            .background(Color.White)
            .padding(16.dp), verticalAlignment =Alignment.CenterVertically) {
            Text(text ="设备ID", fontWeight = FontWeight.Medium)
            // Keyed on Unit, so it runs each time this row enters composition. It reads a
            // "deviceId" string from the current back stack entry's savedStateHandle.
            LaunchedEffect(key1 = Unit) {
                val result =
                    controller.currentBackStackEntry?.savedStateHandle?.get<String>("deviceId")
                if (result.isNullOrBlank().not()) {
                    // A value is accepted only if it is exactly 12 characters and
                    // passwordHaveSpecialWord returns 0 for it. An 11-character value fails the
                    // length test, and a toast asks the user to scan the correct QR code.
                    if (result !=
                        null && result.length == 12 && PasswordVerificationUtil.passwordHaveSpecialWord(
                            result
                        ) == 0
                    ) {
                        // The stored value is cleared to "" once accepted, so a later run of this
                        // effect finds it blank and does not overwrite the user's edits.
                        controller.currentBackStackEntry?.savedStateHandle?.set("deviceId", "")
                        deviceId.value = result
                    } else {
                        if (result.isNullOrBlank().not()) {
                            EventBusDealToast.postMes("请扫描正确的二维码信息")
                        }
                    }
                }
            }
            BasicTextField(
                value = deviceId.value,
                onValueChange = {
                    if (it.length<=12){
                        deviceId.value = it
                    }
                },
                singleLine = true,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 13.dp),
                textStyle = TextStyle(
                    color = textCommon,
                    fontSize = 15.sp,
                    textAlign = TextAlign.End
                ),
                decorationBox = { content ->
                    if (deviceId.value.isBlank()) {
                        // The placeholder is drawn only while the ID is blank, and the real text
                        // content is drawn on top of it.
                        Text(
                            text = "输入或扫设备背面二维码",
                            fontSize = 15.sp,
                            textAlign = TextAlign.End,
                            color = Color(0xFFB5B5B5)
                        )
                    }
                    content()

                }
            )
            Image(painter = painterResource(id = com.valrovex.devicemodule.R.mipmap.img_tz6_scan),
                contentDescription ="", modifier = Modifier.debouncedClickable {
                    // Opens the scan flow with device type DEVICE_TYPE_NB_AC and "6". When this
                    // screen composes again, the effect above reads any "deviceId" entry left in
                    // the savedStateHandle.
                    DeviceManageJumpManager.gotoBindWatch(
                        controller, false, LbDeviceType.DEVICE_TYPE_NB_AC, "6"
                    )
                })
        }
        Spacer(modifier = Modifier.height(22.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            Text(text = "WiFi选择", color = Color(0xFF999999), fontSize = 14.sp)
            Spacer(modifier = Modifier.weight(1f))
            if (showPreInput){
                Row(modifier = Modifier.debouncedClickable {
                    coroutineScope.catchLaunch {
                        // Calls getPreInput again instead of caching the earlier result, so the
                        // values present at click time overwrite both fields together.
                        model.getPreInput()?.let {
                            wifiName.value = it.wifiName
                            wifiPassword.value = it.wifiPassword
                        }
                    }
                },
                    verticalAlignment = Alignment.CenterVertically){
                    Icon(imageVector = Icons.Outlined.Autorenew,
                        contentDescription = "",
                        modifier = Modifier.size(13.dp))
                    Text(text = "获取上次的输入的消息",
                        modifier = Modifier.padding(start = 3.5.dp), fontSize = 13.sp)
                }
            }
        }
        // Written only by the XkRequestPermission callback; beforeScan reads it to decide whether
        // to ask for permission.
        val havePermission = rememberSaveable {
            mutableStateOf(false)
        }
        // 需要定位数据权限
        val needPermission = rememberSaveable {
            mutableStateOf(false)
        }

        //需要打开WiFi
        val needOpenWifi = remember {
            mutableStateOf(false)
        }
        // Like needOpenWifi, this uses plain remember, so after recreation its dialog starts
        // closed, while the permission flags above are saved.
        val needOpenGps = remember {
            mutableStateOf(false)
        }
        val launcher =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()){

                // The result code is ignored. If Next started the flow, the pager advances to page
                // 1. Otherwise the connected Wi-Fi name replaces whatever the user typed.
                if (clickSave){
                    coroutineScope.catchLaunch {
                        pagerState.animateScrollToPage(1)
                    }
                }else{
                    wifiName.value = NetWorkUtil.getConnectWifiName(context)
                }

            }
        // Returns from ACTION_PICK_WIFI_NETWORK. The result code is not checked. It re-runs
        // beforeScan and goes on to the WiFi settings screen only if it returns false.
        val launcherSetting =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
                if (beforeScan(
                        context, needOpenGps, needOpenWifi, havePermission, needPermission,
                    )
                ) {
                    return@rememberLauncherForActivityResult

                }
                launcher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))

            }
        // Same flow as launcherSetting, but it returns from the location settings screen.
        // Re-running beforeScan may raise the next failed check, such as the permission request.
        val launcherOpenGpsSetting =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {

                if (
                    beforeScan(
                        context, needOpenGps, needOpenWifi, havePermission, needPermission,
                    )
                ) {
                    return@rememberLauncherForActivityResult

                }
                launcher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))

            }

        if (needOpenWifi.value) {//需要开启Wifi
            // The positive action closes the dialog before opening the Wi-Fi picker, so it is not
            // still showing on return; the negative action only closes it.
            TipTextDialog(
                content = "WiFi未开启，请先开启WiFi",
                negativeButtonText = "取消",
                positiveText = "开启wifi",
                negativeAction = { needOpenWifi.value = false },
                positiveAction = {
                    needOpenWifi.value = false
                    launcherSetting.launch(Intent(Settings.ACTION_PICK_WIFI_NETWORK))
                }
            )
        }

        if (needOpenGps.value) {//需要开启定位
            // Mirrors the Wi-Fi dialog: closed before the location settings screen opens, and a
            // decline only closes it.
            TipTextDialog(
                content = "Gps定位未开启，请先开启Gps定位",
                negativeButtonText = "取消",
                positiveText = "开启Gps",
                negativeAction = { needOpenGps.value = false },
                positiveAction = {
                    needOpenGps.value = false
                    launcherOpenGpsSetting.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            )
        }
        Row(modifier = Modifier
            .padding(top = 10.dp)
            .background(Color.White)
            .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_must_choose), contentDescription = "必选")
            Text(text = "WiFi名称", fontWeight = FontWeight.Medium)
            BasicTextField(value = wifiName.value, onValueChange = {
                wifiName.value = it
            }, modifier = Modifier.weight(1f), singleLine = true,
                textStyle = TextStyle(
                    textAlign = TextAlign.Right
                ), decorationBox = {
                    Box(contentAlignment = Alignment.CenterEnd) {
                        if (wifiName.value.isNullOrBlank()) {
                            Text(text = "请输入",
                                fontSize = 15.sp,
                                textAlign = TextAlign.End,
                                color = Color(0xFFB5B5B5)
                            )
                        }
                        it()
                    }
                })
            // Receives needPermission, which beforeScan sets when the permission flag is false;
            // the callback's boolean becomes havePermission.
            XkRequestPermission(
                needPermission,
                listOf(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                ),
                "App需要请求您的定位权限，以便您正常完成设备绑定功能",
                "App缺少定位权限，无法进行设备绑定，请到系统设置中授予权限"
            ) {
                havePermission.value = it
            }
            Text(text = "选用附近WiFi",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .debouncedClickable {
                        // Cleared before the checks, so when the settings screen returns, the
                        // launcher fills the Wi-Fi name instead of advancing the pager.
                        clickSave = false
                        if (beforeScan(
                                context, needOpenGps, needOpenWifi, havePermission, needPermission
                            )
                        ) {
                            return@debouncedClickable
                        }
                        launcher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
                    },
                color = Color(0xFFFF8F2D),
                fontWeight = FontWeight.Medium)
        }
        Spacer(modifier = Modifier.height(0.5.dp))
        Row(modifier = Modifier
            .background(Color.White)
            .padding(16.dp)) {
            Text(text = "WiFi密码", fontWeight = FontWeight.Medium)
            BasicTextField(value = wifiPassword.value,onValueChange ={
                wifiPassword.value = it
            } , modifier = Modifier.weight(1f),singleLine = true,
                textStyle = TextStyle(
                    textAlign = TextAlign.Right
                ),
                decorationBox = {
                    Box(contentAlignment = Alignment.CenterEnd) {
                        if (wifiPassword.value.isNullOrBlank()){
                            Text(text = "请输入wifi密码",
                                fontSize = 15.sp,
                                textAlign = TextAlign.End,
                                color = Color(0xFFB5B5B5)
                            )
                        }
                        it()
                    }
                })
        }
        Spacer(modifier = Modifier.weight(1f))
        // Checks run in order: ID non-blank, ID exactly 12 characters, Wi-Fi name non-blank, then
        // beforeScan. The first failure shows a toast and stops. The password is never checked, so
        // it may be empty. An ID of "ABC" stops at the length toast.
        DebounceButton(onClick = {
            if (deviceId.value.isNotBlank()) {
                if (deviceId.value.length == 12){
                    if (wifiName.value.isNotBlank()){
                        if ( beforeScan(
                                context, needOpenGps, needOpenWifi, havePermission, needPermission
                            ) ){
                            // A true result from beforeScan stops here, but the save intent is
                            // kept. Once the GPS or WiFi settings screen returns and
                            // beforeScan passes, launcher runs with clickSave still true and
                            // scrolls to page 1.
                            clickSave = true
                            return@DebounceButton
                        }

                        // Every check passed, so the pager scrolls to page 1 directly without
                        // opening any settings screen.
                        coroutineScope.catchLaunch {
                            pagerState.animateScrollToPage(1)
                        }
                    }else{
                        EventBusDealToast.postMes("请输入wifi名称")
                    }

                }else{
                    EventBusDealToast.postMes("请校验设备Id是否正确")
                }

            }else{
                EventBusDealToast.postMes("请输入设备Id")
            }

        }, modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp)) {
            Text(text = "下一步")
        }
    }
}

// Returns true when scanning must wait: Wi-Fi or location is off, or the address input is not done yet.
private fun beforeScan(
    context: Context,
    needOpenGps: MutableState<Boolean>,
    needOpenWifi: MutableState<Boolean>,
    addressInput: MutableState<Boolean>,
    addressDialog: MutableState<Boolean>
): Boolean {

    // The nullable cast lets a missing service fall through to the check below, where "!= true"
    // treats null the same as Wi-Fi being off.
    val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?

    if (wifiManager?.isWifiEnabled != true) {
        needOpenWifi.value = true
        return true
    }

    // Location is checked only once Wi-Fi is on, and each call sets at most one flag. With Wi-Fi
    // on, location off and permission missing, only needOpenGps is set; the permission is asked
    // for on a later call.
    if (!PositionUtil.isLocationEnabled(context)) {
        needOpenGps.value = true
        return true
    } else {
        // At every call site here, addressInput is havePermission and addressDialog is
        // needPermission, so this step requests the location permission.
        if (!addressInput.value) {
            addressDialog.value = true
            return true
        }
    }

    // false means all three checks passed and the caller may open the Wi-Fi settings screen or
    // advance the pager.
    return false
}

@Composable
private fun BindTZ6DevicePreview1() {
    XkAppTheme {
    }
}

@Composable
private fun BindTZ6DevicePreview0() {
    XkAppTheme {
    }
}

@Composable
private fun BindTZ6DevicePreview3() {
    XkAppTheme {
    }
}

/**
 * Reading .value inside a composition subscribes that scope, so it recomposes when the flag
 * changes.
 */
private fun getFlag(flag: MutableState<Boolean>): Boolean {
    return flag.value
}

private fun setFlag(
    flag: MutableState<Boolean>,
    value: Boolean
) {
    // Writing through the holder triggers recomposition of every scope that read it.
    flag.value = value
}

private fun getEnabledFlag(flag: MutableState<Boolean>): Boolean {
    return flag.value
}

private fun setEnabledFlag(
    flag: MutableState<Boolean>,
    value: Boolean
) {
    flag.value = value
}

private fun setText(
    textState: MutableState<String>,
    value: String
) {
    // Replaces the held string, and composables reading textState recompose with the new value.
    textState.value = value
}
