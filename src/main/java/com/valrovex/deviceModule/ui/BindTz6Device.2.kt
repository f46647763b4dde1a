package com.valrovex.deviceModule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.GifImage
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.devicemodule.R
import com.valrovex.deviceModule.viewModel.BindTz6ViewModel
import kotlinx.coroutines.delay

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
    val context = LocalContext.current

    /* ===== 页面状态 ===== */
    var isInitStatue by remember { mutableStateOf(isInitStatus) }
    val coroutineScope = rememberCoroutineScope()
    // Leaving composition puts the flag back to true, so the page is set to show the instructions
    // view rather than the pairing view.
    DisposableEffect(Unit) {
        onDispose {
            isInitStatue = true
        }
    }
    // True shows the setup instructions. False shows pairing progress. Each switch to false
    // composes the progress branch anew, which starts pairing again.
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
                Text(
                    text = wifiName.value,
                    modifier = Modifier.padding(start = 10.dp),
                    fontWeight = FontWeight.ExtraBold
                )
            }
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
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "返回上一步",
                color = Color(0xFFFF8F2D),
                fontSize = 15.sp,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .debouncedClickable {
                        catchLaunch(coroutineScope) {
                            returnToPreviousStep(pageState)
                        }
                    }
            )
            // The submit is launched but not awaited. The view flips to progress at once, so
            // pairing starts while the submit may still be running.
            DebounceButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                onClick = {
                    catchLaunch(coroutineScope) {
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
            // Status values as the display treats them: 0 is the starting state. 4 marks the first
            // step green and the second grey. 1 marks both green and shows 100%. 2 marks the first
            // step red and the second grey. 3 marks both red. 2 and 3 turn the button into retry.
            var pairStatus = remember {
                mutableStateOf(0)
            }
            // Keyed on Unit, so this runs once each time this branch enters composition. The work
            // is handed to the page's coroutineScope rather than the effect's own scope.
            LaunchedEffect(Unit) {
                catchLaunch(coroutineScope) {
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
            // These are remembered inside this branch, so they reset to 0 whenever the branch
            // leaves and re-enters.
            val progressText = remember { mutableStateOf("0%") }
            // The count is kept apart from the text so retryPairing can reset it.
            val iProgress = remember { mutableStateOf(0) }
            // A status change cancels the running loop and starts a new one. Because iProgress
            // survives, going from 0 to 4 carries on from the current count instead of restarting.
            LaunchedEffect(pairStatus.value) {
                when (pairStatus.value) {
                    1 -> {
                        progressText.value = "100%"
                    }
                    0,4 -> {
                        // The count steps by one every 300 ms and stops at 99, so it reaches 99%
                        // after about 99 × 300 ms = 29.7 s. Only status 1 shows 100%. For 2 or 3
                        // the loop is cancelled and the text stays at its last value.
                        while (iProgress.value < 99) {
                            delay(300L)
                            iProgress.value += 1
                            progressText.value = "${iProgress.value}%"
                        }
                    }
                }
            }
            // Statuses 1, 2 and 3 show a still image. Statuses 0 and 4, and any negative value,
            // keep the animated search image.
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
                // Any status other than 0, 1 and 4 marks this step red, including values not
                // listed.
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
                // Here 2 stays grey as well. Only 3 or an unlisted value marks this step red.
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
                        // Switching back discards this branch's remembered status and progress.
                        // Confirming again starts from 0% and launches pairing anew.
                        catchLaunch(coroutineScope) {
                            isInitStatue = true
                        }
                    }
            )
            DebounceButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                onClick = {
                    catchLaunch(coroutineScope) {
                        // Both button labels lead here. retryPairing gets the live status,
                        // progress count and pager state, so the choice between retrying and
                        // cancelling rests with it.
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
                // The label follows pairStatus on each recomposition. Only 2 and 3 read as retry.
                Text(
                    text = if (pairStatus.value in listOf(2, 3)) "重试" else "取消配网",
                    color = Color.Black,
                    fontSize = 15.sp
                )
            }
        }
    }
}
