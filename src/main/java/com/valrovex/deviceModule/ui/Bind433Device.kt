/*
 * Runs a two-page Compose flow that pairs a 433 device through a BLE task. Page one scans and lets
 * the user choose a device. Each increment of pairTimes makes a LaunchedEffect move to page two,
 * build an LbBleTask for the chosen MAC and call pair433Device. The listener's callback writes
 * showPairResult, which shows either the success dialog or the error dialog. Retry increments
 * pairTimes again, and cancel returns to page one. The pages share MutableState objects created in
 * Bind433Device, and the task is stopped on retry, on PageTwo's button, after each result and when
 * the composition is disposed.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.MediaManger
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.deviceModule.bean.ScanStatusEnum
import com.valrovex.devicemodule.R
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.util.LbBleTask
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLDecoder

/**
 * 设备绑定界面，支持 433 设备的配对
 * @param navHostController 用于导航的控制器
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Bind433Device(navHostController: NavHostController) {
    // 获取当前上下文
    val context = LocalContext.current

    // Popping the back stack removes this destination, so the composition is disposed and the
    // DisposableEffect below stops the task and releases the media player.
    ScaffoldWithTopBar(title = "设备绑定", startCallBack = {
        navHostController.popBackStack()
    }) {
        // 创建分页状态：第一页查找设备，第二页配对设备
        val pagerState = rememberPagerState(pageCount = { 2 })
        Column(modifier = Modifier.fillMaxWidth()) {
            // 配对步骤指示
            ConstraintLayout(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 15.dp)
            ) {
                // "2" sits 40dp to the right of "1" and is top-aligned with it; each digit turns
                // orange only while its page is current.
                val (stepOne, stepTwo) = createRefs()
                Text(
                    text = "1",
                    color = if (pagerState.currentPage == 0) Color(0xFFF57D3F) else Color.Gray,
                    fontSize = 14.sp,
                    modifier = Modifier.constrainAs(stepOne) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                )
                Text(
                    text = "2",
                    color = if (pagerState.currentPage == 1) Color(0xFFF57D3F) else Color.Gray,
                    fontSize = 14.sp,
                    modifier = Modifier.constrainAs(stepTwo) {
                        start.linkTo(stepOne.end, margin = 40.dp)
                        top.linkTo(stepOne.top)
                    }
                )
            }

            // 用于存储配对过程中使用的 LbBleTask 对象
            val lbBleTask = remember { mutableStateOf<LbBleTask?>(null) }
            // 设备类型，从导航参数获取
            val deviceType = remember {
                // Bundle.getInt returns 0 for a missing key, and the elvis covers a missing entry
                // or bundle, so the type is 0 when no argument was passed.
                mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getInt("deviceType") ?: 0)
            }
            // 配对结果，为 null 时不显示弹窗
            val showPairResult = remember { mutableStateOf<Boolean?>(null) }
            // 配对成功后返回的 433 设备 MAC
            val pairMac = remember { mutableStateOf("") }

            // The argument is URL-encoded JSON, decoded as UTF-8 and then parsed by Gson. A
            // missing argument becomes "[]", which gives an empty list. Here the list is read only
            // by the success log; PageOne parses the same argument separately.
            val t6List = remember {
                mutableStateOf<List<DeviceHaveBindBean.DataBean>?>(
                    Gson().fromJson(
                        URLDecoder.decode(
                            navHostController.currentBackStackEntry?.arguments?.getString("t6List") ?: "[]",
                            "utf-8"
                        ),
                        object : TypeToken<List<DeviceHaveBindBean.DataBean>>() {}.type
                    )
                )
            }

            // 选中的设备 MAC
            val chooseMac = remember { mutableStateOf("") }
            // 每次递增触发一次配对
            val pairTimes = remember { mutableStateOf(0) }
            // Handed to BindDeviceContent on page one as its device list.
            val scanList = remember { mutableStateOf<List<LbDevice>>(emptyList()) }

            val coroutineScope = rememberCoroutineScope()
            // The device for pairing is looked up here and not in scanList directly.
            val pairList = remember { mutableStateOf<List<LbDevice>>(emptyList()) }
            // The key is the remembered state object, not its value, so the effect starts once.
            // snapshotFlow then emits every new list assigned to scanList.value.
            LaunchedEffect(scanList) {
                snapshotFlow { scanList.value }.collectLatest {
                    pairList.value = it
                }
            }

            // Runs on every recomposition of this block.
            Log.d("Bind433DeviceActivity", "showPairResult  ${showPairResult.value}")
            // showPairResult is tri-state: null shows no dialog, false shows the error dialog and
            // true shows the success dialog.
            when (showPairResult.value) {
                // 配对结果为 false，显示错误弹窗
                false -> {
                    Log.d("Bind433DeviceActivity", "错误页面")
                    ErrorDialog(
                        showPairResult = showPairResult,
                        cancelAction = {
                            showPairResult.value = null
                            coroutineScope.launch {
                                // Cancel clears the result so the dialog closes, then animates
                                // back to the scan page.
                                pagerState.animateScrollToPage(0)
                            }
                        },
                        retryAction = {
                            showPairResult.value = null
                            lbBleTask.value?.stop()
                            pairTimes.value = pairTimes.value + 1
                        }
                    )
                }

                // 配对结果为 true，显示成功弹窗
                true -> {
                    // RightDialog already sets showPairResult to null before calling this lambda.
                    // This lambda resets the pager and leaves the screen.
                    RightDialog(showPairResult = showPairResult, clickEvent = {
                        coroutineScope.launch {
                            pagerState.scrollToPage(0)
                        }
                        LogUtil.d("bind433 ${deviceType.value} -- ${chooseMac.value} -- ${pairMac.value} -- ${t6List.value?.size}")
                        navHostController.popBackStack()
                    })
                }

                else -> {}
            }

            // 在组合销毁时停止 BLE 任务并关闭媒体管理器
            DisposableEffect(Unit) {
                // These are the last cleanup steps for the task held in lbBleTask and for the
                // shared MediaManger instance that the pairing voice is played through.
                onDispose {
                    lbBleTask.value?.stop()
                    MediaManger.getInstance(context).realse()
                }
            }

            // 使用分页器显示不同配对阶段的页面，禁止手势滑动
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = false
            ) { index ->
                when (index) {
                    // 第一页：查找设备
                    0 -> {
                        // Tapping the pairing action on page one increments pairTimes, which
                        // starts the collector below.
                        PageOne(navHostController, chooseMac, scanList) {
                            pairTimes.value = pairTimes.value + 1
                        }
                    }
                    // 第二页：配对设备
                    1 -> {
                        // PageTwo receives pagerState and lbBleTask so that its button can stop
                        // the task and return to page one.
                        PageTwo(navHostController, pagerState, showPairResult, lbBleTask)
                    }
                }
            }

            // 每次触发后切换到配对页并开始配对
            LaunchedEffect(Unit) {
                // The initial value 0 is skipped, so opening the screen does not pair. Example: a
                // tap sets the value to 1, the pager moves to page two and pairing starts; after
                // an error, retry stops the task and sets it to 2, which runs the block again. The
                // block returns once pair433Device has registered its listener, so collectLatest
                // cancelling it does not stop an earlier task; callers stop it explicitly.
                snapshotFlow { pairTimes.value }.collectLatest { times ->
                    if (times == 0) return@collectLatest
                    pagerState.animateScrollToPage(1)
                    // When no scanned device has the chosen MAC, for example when chooseMac is
                    // still empty, the pager is already on page two, but no task is built and no
                    // result follows.
                    val device = pairList.value.firstOrNull { it.mac == chooseMac.value } ?: return@collectLatest
                    // pair433Device's executeTask starts the task.
                    val task = LbBleTask.Builder().build(context, device.mac, device.deviceHead)
                    // Stored so that retry, PageTwo's button and onDispose can stop this task.
                    lbBleTask.value = task
                    // The result is posted through the composition's coroutine scope, so the state
                    // writes happen there and not on the listener's calling thread.
                    pair433Device(task, deviceType.value, context) { success, mac ->
                        coroutineScope.launch {
                            if (success) {
                                // pairMac is written before showPairResult, so the success
                                // dialog's log sees the MAC.
                                pairMac.value = mac
                            }
                            showPairResult.value = success
                        }
                    }
                }
            }
        }
    }
}

// 根据设备类型获取配对提示语和示意图
fun getDesAndImage(deviceType: Int): Pair<String, Int> {
    // PageTwo uses the returned pair: the text is appended to its "within 20 seconds" sentence and
    // the drawable is shown below it. Unknown types get the panic-button text and image.
    return when (deviceType) {
        LbDeviceType.DEVICE_TYPE_NB_AN -> {
            "按一下求救按钮的配对按钮" to R.mipmap.img_pair_button
        }

        LbDeviceType.DEVICE_TYPE_NB_AY -> {
            "长按烟雾探测器的配对按钮" to R.mipmap.img_pair_smoke
        }

        LbDeviceType.DEVICE_TYPE_NB_AR -> {
            "按一下燃气探测器的配对按钮" to R.mipmap.img_pair_gas
        }

        LbDeviceType.DEVICE_TYPE_NB_MC -> {
            "将智能门磁的磁铁盒和发射器分离或闭合一次" to R.mipmap.img_pair_door
        }

        LbDeviceType.DEVICE_TYPE_NB_AZ -> {
            "按一下水浸探测器的配对按钮" to R.mipmap.img_pair_water_floor
        }

        else -> {
            "求救按钮的配对按钮" to R.mipmap.img_pair_button
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PageTwo(
    navHostController: NavHostController,
    pagerState: PagerState,
    showPairResult: MutableState<Boolean?>,
    lbBleTask: MutableState<LbBleTask?>
) {

    // PageTwo reads the type from the back stack entry itself. remember has no key, so the value
    // stays fixed for the page's lifetime.
    val deviceType = remember {
        navHostController.currentBackStackEntry?.arguments?.getInt("deviceType") ?: 0
    }
    val desAndImage = remember { getDesAndImage(deviceType) }
    LaunchedEffect(Unit) {
        // deviceType is a plain Int and not snapshot state, so this flow emits once and the type
        // is logged a single time.
        snapshotFlow { deviceType }.collectLatest {
            LogUtil.d("PageTwo deviceType $it")
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            "听到手机App播报进入配对语音后，按一下对应设备上的配对按钮。",
            color = Color(0xFFF57D3F),
            fontSize = 13.sp,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFF4DE))
                .padding(horizontal = 20.dp)
                .padding(vertical = 2.dp),
        )
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.img_pair_device_tip),
                contentDescription = "",
            )
            // Builds "请在" followed by a bold 20sp "20", then "秒内", then the device instruction.
            // The 20 seconds matches the 20000 ms timeout given to executeTask in pair433Device.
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
                    append(desAndImage.first)
                }, color = Color(0xFFF57D3F), fontSize = 13.sp,
                modifier = Modifier.padding(start = 5.dp).padding(vertical = 2.dp)
            )
        }
        Image(
            painter = painterResource(id = desAndImage.second),
            contentDescription = "配对",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 30.dp)
        )
        Spacer(modifier = Modifier.weight(1f))
        val coroutineScope = rememberCoroutineScope()
        // The button labelled 配对中 works as a cancel. It stops and clears the task, then animates
        // to page one. pairTimes keeps its value, so the next tap on page one increments it and
        // pairing runs again.
        DebounceButton(onClick = {
            coroutineScope.catchLaunch {
                lbBleTask.value?.stop()
                lbBleTask.value = null
                pagerState.animateScrollToPage(0)
            }
        }, modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .padding(top = 10.dp, bottom = 15.dp)) {
            Text(modifier = Modifier.fillMaxWidth(), text = "配对中", textAlign = TextAlign.Center)
        }
    }

}

@Composable
private fun PageOne(
    navHostController: NavHostController,
    chooseMac: MutableState<String>,
    scanList: MutableState<List<LbDevice>>,
    clickEvent: () -> Unit
) {
    // Used here only for the device name in the hint text. The scan itself always uses
    // DEVICE_TYPE_NB_T with "6".
    val deviceType by remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getInt("deviceType") ?: 0)
    }
    val t6List = remember {
        mutableStateOf<List<DeviceHaveBindBean.DataBean>?>(
            Gson().fromJson(
                URLDecoder.decode(
                    navHostController.currentBackStackEntry?.arguments?.getString("t6List") ?: "[]",
                    "utf-8"
                ),
                object : TypeToken<List<DeviceHaveBindBean.DataBean>>() {}.type
            )
        )
    }
    // 已绑定 T6 的 MAC 列表
    val t6ListMac = remember(t6List.value) {
        // A null parse result gives an empty MAC list. t6List is never reassigned in this code, so
        // the remember key does not change.
        mutableStateOf(t6List.value?.map { it.mac } ?: emptyList())
    }
    LogUtil.d("t6LIstmac ${t6ListMac.value} -- $t6List---${navHostController.currentBackStackEntry?.arguments?.getString("t6List")}")
    Box(modifier = Modifier.fillMaxSize()) {
        // Owned by this page and passed to BindDeviceContent together with scanList.
        val scanStatus = remember { mutableStateOf(ScanStatusEnum.INIT) }
        // 只保留已绑定的 T6 设备
        val filterAction = remember(t6ListMac) {
            { inList: List<LbDevice> ->
                inList.filter { t6ListMac.value.contains(it.mac) }
            }
        }
        // Recreated whenever Bind433Device passes a new clickEvent lambda, which it does on each
        // of its recompositions.
        val clickAction = remember(clickEvent) {
            { clickEvent.invoke() }
        }
        // The filter keeps only scanned devices whose MAC appears in t6ListMac, reading the state
        // at call time. An empty t6List therefore filters out every device.
        BindDeviceContent(
            LbDeviceType.DEVICE_TYPE_NB_T,
            "6",
            scanStatus,
            scanList,
            navHostController,
            chooseMac,
            "查找",
            "配对设备",
            filterAction,
            clickAction
        )
        // getDeviceName receives an empty string as its second argument.
        val s = "请将手机尽量靠近 ${
            LbDeviceProperty.getDeviceName(
                deviceType,
                ""
            )
        }(433设备)的安装位置，点击以下“查找 ”按钮，选择信号最强的设备"
        // Box stacks its children at the top-start corner by default, so this hint is drawn over
        // the top of BindDeviceContent.
        Text(
            s,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFF4DE))
                .padding(horizontal = 20.dp)
                .padding(vertical = 2.dp),
            color = Color(0xFFF57D3F),
            fontSize = 13.sp,
            style = TextStyle(fontSize = 13.sp)
        )
    }
}

// 将 assets 中的文件复制到外部音乐目录，已存在时直接返回
fun copyAssetToFile(context: Context, assetName: String): File {
    // The target name is fixed to pairvoice1.mp3 whatever assetName is, so once any asset has been
    // copied, later calls return that same file.
    val file = File("${context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.absolutePath}/pairvoice1.mp3")
    // Only existence is checked, so a file left from an earlier copy is returned as it is, even if
    // the asset has since changed.
    if (file.exists()) {
        return file
    }
    // An IOException is printed and the partial file deleted, and the file is returned anyway.
    // Callers must check exists() before relying on it.
    try {
        // Copies through a 1024-byte buffer and writes only the count that was read. Example: a
        // 2500-byte asset is written as 1024, 1024 and 452 bytes, then read returns -1. use closes
        // both streams even when an exception is thrown.
        context.assets.open(assetName).use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                val buffer = ByteArray(1024)
                var read: Int
                while (inputStream.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        file.delete()
    }
    return file
}

// 将 assets 中的文件复制到外部音乐目录下的指定文件，已存在时直接返回
fun copyAssetToFile(context: Context, assetName: String, fileName: String): File {
    // Behaves like the overload above, but the caller chooses the target file name inside the
    // external music directory.
    val file = File("${context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.absolutePath}/$fileName")
    if (file.exists()) {
        return file
    }
    // On an IOException the partial file is deleted and the same File is still returned, so
    // callers should check exists().
    try {
        context.assets.open(assetName).use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                val buffer = ByteArray(1024)
                var read: Int
                while (inputStream.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        file.delete()
    }
    return file
}

@Composable
private fun RightDialog(showPairResult: MutableState<Boolean?>, clickEvent: () -> Unit) {
    // The only button clears showPairResult before running clickEvent, so the dialog leaves the
    // composition before navigation happens.
    TipDialog(title = "",
        positiveText = "关闭",
        positiveAction = {
            showPairResult.value = null
            clickEvent.invoke()
        }) {
        Text(
            text = "配对成功", color = Color(0xFF5CB856), fontSize = 18.sp, textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 30.dp)
        )
    }
}

@Composable
fun ErrorDialog(showPairResult: MutableState<Boolean?>, cancelAction: () -> Unit, retryAction: () -> Unit) {
    // This dialog never changes showPairResult itself; cancelAction and retryAction from the
    // caller clear it.
    TipDialog(title = "",
        negativeButtonText = "取消",
        negativeAction = { cancelAction.invoke() },
        positiveText = "重试",
        positiveAction = { retryAction.invoke() }) {
        Text(
            text = "配对失败", color = Color(0xFFF57D3F), fontSize = 18.sp, textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 30.dp)
        )
    }
}

fun pair433Device(
    lbBleTask: LbBleTask,
    deviceType: Int,
    context: Context,
    callBack: (Boolean, String) -> Unit
) {
    // 按设备类型确定扫描参数
    val scanType = when (deviceType) {
        // Maps each device type to the number passed to Start433MScan. Unknown types use 15, the
        // same as DEVICE_TYPE_NB_AN.
        LbDeviceType.DEVICE_TYPE_NB_AN -> 15
        LbDeviceType.DEVICE_TYPE_NB_AY -> 9
        LbDeviceType.DEVICE_TYPE_NB_AR -> 10
        LbDeviceType.DEVICE_TYPE_NB_AZ -> 5
        LbDeviceType.DEVICE_TYPE_NB_MC -> 2
        LbDeviceType.DEVICE_TYPE_HOLDER -> 14
        else -> 15
    }

    // 启动 433M 配对扫描
    val param = LbBleTask.LbBleTaskData.Start433MScan(scanType)

    // The 20000L timeout in milliseconds is the 20 seconds shown on PageTwo.
    lbBleTask.executeTask(
        param, 1, 20000L,
        object : LbBleTask.LbListener() {

            override fun onSuccess(resultData: String) {
                // Logs the raw result before it is parsed.
                Log.e("Bind433DeviceActivity", "onSuccess: $resultData")
                try {
                    // 成功时取 | 之前的 MAC
                    val mac = resultData.split("|")[0]
                    callBack.invoke(true, mac)

                } catch (e: Exception) {
                    callBack.invoke(false, "")
                }

                // The task is stopped after the callback, whether parsing succeeded or not.
                lbBleTask.stop()
            }

            override fun onError(errorInfo: String) {
                Log.e("Bind433DeviceActivity", "onError: $errorInfo")
                // The task is stopped before failure is reported, so a retry from the error dialog
                // starts from a stopped task.
                lbBleTask.stop()
                callBack.invoke(false, "")
            }

            override fun onStatus(status: Int) {
                Log.e("Bind433DeviceActivity", "onStatus: $status")
                // Status 1 triggers the voice prompt. The "pairvoice.mp3" asset is copied to the
                // fixed pairvoice1.mp3 file and played. Any failure is only logged, and pairing
                // continues.
                if (status == 1) {
                    try {

                        val file = copyAssetToFile(context, "pairvoice.mp3")
                        LogUtil.d("pairvoice.mp3 exist ${file.exists()} -- ${file.absolutePath}")
                        // The safe call matters only if getInstance can return null. The
                        // completion lambda does nothing.
                        MediaManger.getInstance(context)?.palysound(file.absolutePath) {}
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtil.d("${e.cause?.message}")

                    }
                }
            }

            override fun onOriginalData(log: ByteArray) {
                // The raw bytes are decoded with the platform default charset just for logging.
                Log.e("Bind433DeviceActivity", "onOriginalData: ${String(log)}")
            }

            override fun onLog(log: String) {
                Log.e("Bind433DeviceActivity", "onLog: $log")
            }
        }
    )
}

@Composable
@Preview(showBackground = true)
private fun Bind433DevicePreview() {
    // The preview's fresh nav controller has no back stack entry, so the arguments fall back to 0
    // and "[]".
    XkAppTheme {
        Bind433Device(rememberNavController())
    }
}

@Preview(showBackground = true)
@Composable
private fun showDialog1() {
    // The starting value does not affect how RightDialog renders, since it only clears the state
    // on close.
    val showDialog = remember {
        mutableStateOf<Boolean?>(false)
    }
    RightDialog(showPairResult = showDialog, clickEvent = {})
}

@Preview(showBackground = true)
@Composable
private fun showDialog2() {
    // ErrorDialog renders the same for any value, because it never reads showPairResult.
    val showDialog = remember {
        mutableStateOf<Boolean?>(false)
    }
    ErrorDialog(showPairResult = showDialog, cancelAction = {}, retryAction = {})
}
