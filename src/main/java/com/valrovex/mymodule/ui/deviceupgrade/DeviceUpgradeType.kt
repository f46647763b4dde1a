/*
 * Builds a two-tab device upgrade screen whose pager, tab row and dialogs are driven by a Hilt
 * view model's state holder. Page changes are turned into UpgradeDeviceType values and sent to the
 * holder as ChangePage intents, and the elder list is requested once when the screen enters
 * composition. One-off events from the holder show toasts, open the Bluetooth enable prompt, or
 * call gotoScan with the saved type. Picking an item on a page posts it on EmoBus, then sends
 * SaveChooseItem followed by ClickToScan. An elder picker is drawn over the pager only while the
 * state carries a shown elder list.
 */
package com.valrovex.mymodule.ui.deviceupgrade

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.qhplus.emo.core.EmoBus
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.baseui.ChangeElderUi
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.baseui.tabrow.CustomTabItem
import com.valrovex.basemodule.util.BlueToothUtils
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.mymodule.bean.normal.UpgradeDeviceType
import com.valrovex.mymodule.bean.normal.UpgradeDeviceTypeSaver
import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceUpgradeEvent
import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceUpgradeIntent
import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceUpgradeState
import com.valrovex.mymodule.stateholder.deviceupgrade.ElderContentState
import com.valrovex.mymodule.viewModel.deviceupgrade.DeviceUpgradeEmoEvent
import com.valrovex.mymodule.viewModel.deviceupgrade.DeviceUpgradeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * gotoScan receives the device type saved for the selected tab, plus the device type and iteration
 * number carried by the GotoScan event.
 */
@Composable
fun DeviceUpgradeType(
    navController: NavHostController,
    onBack: () -> Unit = {},
    gotoScan: (UpgradeDeviceType, Int, String) -> Unit = { _, _, _ -> }
) {
    // The view model comes from the current ViewModelStoreOwner, so the same instance and its
    // state holder survive recomposition.
    val viewModel: DeviceUpgradeViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, so state updates are not observed
    // while the screen is in the background.
    val screenState by
        viewModel.deviceUpgradeStateHolder.screenState.collectAsStateWithLifecycle(lifecycleOwner = LocalLifecycleOwner.current)
    val action = viewModel.deviceUpgradeStateHolder.action
    val event = viewModel.deviceUpgradeStateHolder.event
    // This is a View, not a Context object, and it is only used as the anchor for toasts.
    val context = LocalView.current
    //Tab栏
    val pagerState = rememberPagerState(pageCount = {
        2
    })
    // This scope belongs to the composition and is used only to run the tab-click scroll
    // animation.
    val coroutineScope = rememberCoroutineScope()
    // The custom saver lets the selected type survive configuration changes. The initial
    // WEARABLE_DEVICE matches page 0, which is the pager's starting page.
    val currentType = rememberSaveable(
        saver = UpgradeDeviceTypeSaver
    ) {
        mutableStateOf(UpgradeDeviceType.WEARABLE_DEVICE)
    }
    //获取老人列表
    LaunchedEffect (Unit){
        // The Unit key runs this once each time the screen enters composition, not on every
        // recomposition.
        action(DeviceUpgradeIntent.GetElderList)
    }
    LaunchedEffect(pagerState) {
        // snapshotFlow also emits the starting page, so ChangePage(WEARABLE_DEVICE) is sent on
        // first composition. Any page other than 0 maps to FIXED_DEVICE, so page 1 gives
        // FIXED_DEVICE.
        snapshotFlow { pagerState.currentPage }
            .collectLatest { page ->
                currentType.value =
                    if(page ==0 ) UpgradeDeviceType.WEARABLE_DEVICE else UpgradeDeviceType.FIXED_DEVICE
                LogUtil.d("snapshotFlow pagerState.currentPage=${currentType.value}")
                // currentType is updated before the intent is sent, so a later GotoScan event
                // reads the type for the page now shown.
                action(DeviceUpgradeIntent.ChangePage(currentType.value))
            }
    }
    //注册蓝牙开启弹窗与结果接收
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                //打开了蓝牙
                action(DeviceUpgradeIntent.OpenBluetoothResult(true))
            } else {
                // Any result other than RESULT_OK, including the user dismissing the prompt, is
                // reported as not opened.
                action(DeviceUpgradeIntent.OpenBluetoothResult(false))
            }
        }
    )
    //处理事件
    LaunchedEffect(event) {
        // The effect is keyed on the event flow, so a different flow instance restarts collection.
        event.collect {event ->
            when (event) {
                is DeviceUpgradeEvent.ShowToast -> {
                    emoToast(context, event.msg)
                }

                is DeviceUpgradeEvent.OpenBlueTooth -> {
                    // The outcome of this prompt comes back through the launcher's onResult and is
                    // sent to the holder as OpenBluetoothResult.
                    launcher.launch(BlueToothUtils.openBleIntent())
                }
                is DeviceUpgradeEvent.GotoScan ->{
                    // currentType is read when the event is handled, not when the scan was
                    // requested.
                    gotoScan(currentType.value,event.deviceType,event.deviceIterationNumber)
                }
            }
        }
    }
    ScaffoldWithTopBar(
        startCallBack = {},
        topBar = {
            TopBar(
                startCallBack = onBack,
                centerContent = {
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal =  10.dp)
                        .background(Color.White)
                        .let { modifier ->
                            TabRow(
                                selectedTabIndex = pagerState.currentPage,
                                modifier = modifier,
                                indicator = {},
                                divider = {}
                            ) {
                                // Add tabs for all of our pages
                                listOf("穿戴设备", "固定设备").forEachIndexed { index, title ->
                                    CustomTabItem(
                                        title = title,
                                        selected = pagerState.currentPage == index,
                                        onClick = {

                                            coroutineScope.launch {
                                                // Tab clicks only scroll the pager. The snapshotFlow
                                                // above then sends ChangePage, so the click handler
                                                // sends no intent of its own.
                                                pagerState.animateScrollToPage(index)
                                            }
                                        }
                                    )
                                }
                            }
                        }
                }
            )
        }
    ) {
        // The page index is ignored, so both pages render the same DeviceUpgradePage. What each
        // page shows depends on screenState as updated through ChangePage.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top
        ) { _ ->
            DeviceUpgradePage(
                navController,
                screenState = screenState,
                action = action
            ) { item, position, iterationNumber ->
                //发送当前扫描项
                EmoBus.default.emitNonSuspend(
                    DeviceUpgradeEmoEvent.CurrentScanItem::class.java,
                    DeviceUpgradeEmoEvent.CurrentScanItem(item)
                )
                //保存当前的设备类型用作下一步处理
                action(
                    DeviceUpgradeIntent.SaveChooseItem(
                        position,
                        iterationNumber
                    )
                )
                // This is sent after SaveChooseItem, so the chosen position and iteration number
                // are already submitted when the scan is requested.
                action(DeviceUpgradeIntent.ClickToScan)
            }
        }
        //切换老人弹窗
        val state = screenState
        (state as? DeviceUpgradeState.Show)?.let {
            (it.elderContentState as? ElderContentState.Show)?.let { data ->
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, end = 15.dp)
                // The picker is drawn after the pager inside the scaffold content. It is omitted
                // whenever either the screen state or the elder content state is not Show.
                ChangeElderUi(
                    list = data.elderList,
                    current = data.currentElderIndex,
                    modifier = modifier
                ) {
                    // Here `it` is the value passed by ChangeElderUi's callback, which shadows the
                    // outer Show state.
                    action(DeviceUpgradeIntent.ElderSelected(it))
                }
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun DeviceUpgradeListContentPreview() {
    // Only a nav controller is supplied, so onBack and gotoScan use their no-op defaults.
    DeviceUpgradeType(
        navController = rememberNavController()
    )
}
