/*
 * Shows the list of scanned devices that can be upgraded, with selection, upgrade status badges
 * and a one-tap upgrade button. The screen composable gets its state holder from a Hilt ViewModel
 * and seeds it once with the first scanned-device list posted on EmoBus. After that, data moves
 * one way: intents go in through dispatch, screen state comes back out as a flow, and one-off
 * events go to a collector that drives a tip popup and an error dialog. DeviceList and
 * DeviceItemView are stateless; the selected index and click handling come from their caller.
 */
package com.valrovex.mymodule.ui.deviceupgrade

import android.widget.Toast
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.qhplus.emo.core.EmoBus
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.tip.XkTipStatus
import com.valrovex.basemodule.baseui.tip.xkTip
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.bean.normal.UpdateStatus
import com.valrovex.mymodule.bean.normal.WrapUpdateBean
import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceScannedEvent
import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceScannedIntent
import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceScannedState
import com.valrovex.mymodule.viewModel.deviceupgrade.DeviceScannedViewModel
import com.valrovex.mymodule.viewModel.deviceupgrade.DeviceUpgradeEmoEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

@Composable
fun DeviceUpgradeScanned(
    navController: NavHostController,
    onBack: () -> Unit = {},
) {
    // Screen state is collected with lifecycle awareness, so updates stop while the lifecycle is
    // below STARTED. Dispatch and event are read straight from the same state holder.
    val viewModel: DeviceScannedViewModel = hiltViewModel()
    val state = viewModel.deviceScannedStateHolder.screenState.collectAsStateWithLifecycle()
    val dispatch = viewModel.deviceScannedStateHolder.action
    val event = viewModel.deviceScannedStateHolder.event

    // The Unit key runs this once while the composable stays in composition. first() suspends
    // until a ScannedDevices event arrives, takes only that one, and then stops collecting.
    LaunchedEffect(key1 = Unit) {
        val scannedDevices: DeviceUpgradeEmoEvent.ScannedDevices =
            EmoBus.default.flowOf(DeviceUpgradeEmoEvent.ScannedDevices::class.java).first()
        // Seeding the state holder has to come before any Show content can list devices; later
        // changes come through other intents such as Refresh.
        dispatch(DeviceScannedIntent.SetInitData(scannedDevices.list))
    }

    // 工具提示
    val view = LocalView.current
    // The flow is remembered so that xkTip and the event collector share one status source across
    // recompositions. The event collector can later replace the initial Done value.
    val tipStatus: MutableStateFlow<XkTipStatus> =
        remember { MutableStateFlow(XkTipStatus.Done("升级成功", R.mipmap.img_green_right)) }
    // Built once from the current view; rebuilding it on every recomposition would leave earlier
    // popups with no reference from which to dismiss them.
    val xkTip = remember { view.xkTip(status = tipStatus) }

    // 错误提示
    val errorText = remember { mutableStateOf("") }
    // An empty string means no error. Any non-empty text shows the dialog, and confirming resets
    // the text to empty, which hides the dialog on the next recomposition.
    if (errorText.value.isNotEmpty()) {
        TipTextDialog(
            content = errorText.value,
            positiveText = "我知道了"
        ) {
            errorText.value = ""
        }
    }

    // view消失时，隐藏弹窗
    DisposableEffect(Unit) {
        // Dismissing on dispose keeps the tip popup from staying attached to the window after the
        // screen leaves composition.
        onDispose {
            xkTip.dismiss()
        }
    }

    // 事件处理
    LaunchedEffect(key1 = event) {
        // The collector gets the view, tip status flow, tip, back callback and error state, so
        // events can update or show the tip, set error text or leave the screen. The collector
        // decides which event does what. Collection restarts only if the event object changes.
        event.collect(DeviceUpgradeScannedCollector<Unit>(view, tipStatus, xkTip, onBack, errorText))
    }

    ScaffoldWithTopBar(title = "可升级设备", startCallBack = onBack, content = { padding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only Show draws anything. Dismiss and every other state leave the column empty under
            // the top bar.
            when (val screenState = state.value) {
                is DeviceScannedState.Dismiss -> {}

                is DeviceScannedState.Show -> {
                    // netWorkContentState decides whether NetRequestView shows its loading or
                    // failure UI or the content below. Its retry sends Refresh instead of
                    // repeating the initial seeding.
                    NetRequestView(
                        navController,
                        status = screenState.netWorkContentState,
                        retryAction = { dispatch(DeviceScannedIntent.Refresh) }
                    ) {
                        // 设备列表、升级按钮与升级进度弹窗
                        DeviceUpgradeContent(screenState, dispatch)()
                    }
                }

                else -> {}
            }
        }
    })
}

/**
 * Selection is compared by position. For example, with selectIndex 2, only the third card shows as
 * selected, and any index outside the list leaves every card unselected.
 */
@Composable
fun DeviceList(
    modifier: Modifier,
    selectIndex: Int,
    deviceList: List<WrapUpdateBean>,
    onSelected: (index: Int) -> Unit = {}
) {
    LazyColumn(modifier = modifier) {
        // onSelected gets the item's index, not the bean itself, so the caller's list order must
        // match the one passed here.
        itemsIndexed(deviceList) { index: Int, item: WrapUpdateBean ->
            DeviceItemView(item, selectIndex == index) { onSelected(index) }
        }
    }
}

@Composable
fun DeviceItemView(item: WrapUpdateBean, selected: Boolean, onSelected: () -> Unit = {}) {
    Card(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
        colors = CardDefaults.cardColors(Color.White)
    ) {
        // The whole card area is the debounced click target, so rapid taps count once. The
        // selection mark is aligned to the top end of this Box and is drawn over the info row.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .debouncedClickable { onSelected() },
            Alignment.TopStart
        ) {
            if (selected) {
                Image(
                    painterResource(R.mipmap.img_select_btn), "选中", Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 12.dp, end = 12.dp)
                )
            } else {
                Image(
                    painterResource(R.mipmap.img_unselect_btn),
                    "未选中",
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 12.dp, end = 12.dp)
                )
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 图标
                Box(
                    modifier = Modifier
                        .size(88.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(Color(0xFFF6F6FB)),
                    Alignment.TopStart
                ) {
                    // imgRes is used directly as a drawable resource id, and devName is used as
                    // the content description.
                    Image(
                        painterResource(item.imgRes),
                        item.devName,
                        Modifier
                            .size(64.dp)
                            .align(Alignment.Center)
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // region 信息
                Column {
                    // name
                    Text(item.devName, color = Color(0xFF333333), fontSize = 13.sp, lineHeight = 1.3.em, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.height(4.dp))
                    // rssi
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(painterResource(R.mipmap.img_device_signal_strength), "信号强度", Modifier.size(13.dp))
                        Spacer(modifier = Modifier.width(3.dp))
                        // The raw numeric rssi value is shown without units or formatting.
                        Text(item.rssi.toString(), color = Color(0xFF333333), fontSize = 11.sp, lineHeight = 1.3.em)
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // mac
                    Text("MAC: ${item.mac}", color = Color(0xFF8B8B8B), fontSize = 12.sp, lineHeight = 1.3.em)
                    Spacer(modifier = Modifier.height(4.dp))
                    // softVer
                    Text("版本: ${item.curVersion}", color = Color(0xFF8B8B8B), fontSize = 12.sp, lineHeight = 1.3.em)
                    Spacer(modifier = Modifier.height(4.dp))
                    // upgrade status
                    val color: Color = when (item.updateStatus) {
                        UpdateStatus.OneToOne -> if (item.haveNewVersion) Color(0xFFFFA500) else Color(0xFF00FF00)
                        UpdateStatus.OneToMany -> Color(0xFFFFA500)
                        else -> Color.Red
                    }
                    val text: String = when (item.updateStatus) {
                        // Only OneToOne with a newer version names a target, which it takes from
                        // the first entry of softwareInfoBean. OneToMany and all other statuses
                        // show the same caution text.
                        UpdateStatus.OneToOne -> if (item.haveNewVersion) "可升级至" + item.softwareInfoBean[0].versionName else "已更新至最新版本"
                        UpdateStatus.OneToMany -> "未知来源版本，请谨慎升级"
                        else -> "未知来源版本，请谨慎升级"
                    }
                    // Three rounded corners and a square bottom-start corner shape the badge. Clip
                    // is applied before background so the colour fills only the rounded shape.
                    Text(
                        text,
                        Modifier
                            .clip(RoundedCornerShape(8.dp, 8.dp, 8.dp, 0.dp))
                            .background(color)
                            .padding(horizontal = 8.dp, vertical = 1.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                        lineHeight = 1.3.em
                    )
                }
                // endregion
            }
        }
    }
}

@Composable
fun UpgradeButton(onClick: () -> Unit = {}) {
    // DebounceButton drops repeated taps in quick succession, so one press sends a single upgrade
    // action.
    DebounceButton(onClick = onClick, modifier = Modifier.fillMaxWidth().height(48.dp)) {
        Text("一键升级", fontSize = 14.sp, lineHeight = 1.35.em)
    }
}

@Preview
@Composable
private fun DeviceUpgradeScannedPreview() {
    // The screen is rendered with a fresh nav controller and the default empty onBack.
    DeviceUpgradeScanned(navController = rememberNavController())
}
