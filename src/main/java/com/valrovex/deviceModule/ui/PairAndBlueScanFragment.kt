/*
 * Builds the device-binding screen in Compose. The top-level screen asks its view model for
 * devices once. It wraps its content in a request-status view and passes a pager state, a shared
 * selected-MAC holder and the device list to a pager page builder. Two page bodies sit beside it:
 * the first lists devices and gives each row the chosen-gateway holder and pager state, and the
 * second passes scan state to a bind-content composable and binds the scanned device whose MAC
 * matches the selection. Callers create the selection holders and pass them down, so every level
 * works on the same state objects.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.tipBgYellow
import com.valrovex.basemodule.theme.tipTextYellow
import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import com.valrovex.deviceModule.bean.ScanStatusEnum
import com.valrovex.deviceModule.viewModel.PairAndBlueScanViewModel
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceType
import kotlin.jvm.internal.Ref

/**
 * Screen entry point; the view model defaults to a Hilt-provided instance, so callers normally
 * pass only the nav controller.
 */
@Composable
fun PairAndBlueScanFragment(
    navHostController: NavHostController,
    viewModel: PairAndBlueScanViewModel = hiltViewModel<PairAndBlueScanViewModel>(),
) {
    // remember keeps the same State object across recompositions and the by-delegate reads its
    // current value, so a change in the view model's state recomposes this screen.
    val deviceList by remember { viewModel.deviceList }
    val requestStatus by remember { viewModel.requestStatus }
    // Keyed on Unit, the fetch runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.getElderDevices() }
    ScaffoldWithTopBar(title = "设备绑定", startCallBack = { navHostController.popBackStack() }) {
        // Remembered inside the scaffold content, so the pager position survives recomposition and
        // is shared with the pages through the builder below.
        val pagerState = rememberPagerState(pageCount = PairAndBlueScanPagerPageCount)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ConstraintLayout(modifier = Modifier.align(alignment = Alignment.CenterHorizontally).padding(vertical = 15.dp)) {

            }
            // Starts empty; this same MutableState instance is handed down wrapped in a reference,
            // so reads and writes anywhere below hit one value.
            val chooseMac = remember {
                mutableStateOf("")
            }
            // requestStatus decides how the wrapped content is shown; the third argument is an
            // empty lambda, so that callback does nothing here.
            NetRequestView(navHostController, requestStatus, {}) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The builder returns a function that is invoked at once with (); it receives
                    // viewModel.deviceList itself rather than the delegated value read above.
                    PairAndBlueScanFragmentPagerPage(pagerState, navHostController,
                        Ref.ObjectRef<MutableState<String>>().apply { element = chooseMac }, viewModel.deviceList)()
                }

            }
        }
    }
}

/**
 * Rows are built by index into deviceList, so an empty list shows only the tip and the heading.
 */
@Composable
internal fun PagePairOne(
    navHostController: NavHostController,
    pageState: PagerState,
    deviceList: List<BindGetawayDeviceBean>,
    chooseGateWayId: MutableState<String>,
) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = "请选择需要配对的设备点击“开始绑定”", modifier = Modifier
                .fillMaxWidth()
                .background(tipBgYellow)
                .padding(horizontal = 12.dp, vertical = 8.dp), color = tipTextYellow, fontSize = 13.sp, textAlign = TextAlign.Center
        )
        Text(text = "已安装设备", modifier = Modifier.padding(start = 16.dp, top = 15.dp), color = Color(color = 0xFF999999), fontSize = 14.sp)
        // One coroutine scope is cancelled when this page leaves composition. All rows share it,
        // together with the pager state.
        val scope = rememberCoroutineScope()
        LazyColumn {
            items(deviceList.size) { index ->
                PagePairOneItem(index, deviceList, scope, chooseGateWayId, pageState)
            }
        }
    }
}

/**
 * Second page; its scan status, results and selection are remembered locally, so they start over
 * when the page leaves and re-enters composition.
 */
@Composable
internal fun PagePairTwo(
    navHostController: NavHostController,
    pageState: PagerState,
    bindDeviceAction: (device: LbDevice) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val scanStatus = remember {
            mutableStateOf(ScanStatusEnum.INIT)
        }
        val scanList = remember {
            mutableStateOf(emptyList<LbDevice>())
        }
        val chooseMac = remember {
            mutableStateOf("")
        }
        // The match is looked up when the lambda runs, using the selection at that moment; first
        // throws NoSuchElementException if no scanned device has the chosen MAC, for example while
        // chooseMac is still empty.
        val onBind = {
            val device = scanList.value.first { it.mac == chooseMac.value }
            bindDeviceAction.invoke(device)
        }
        // Scan status, result list and selection are passed as MutableState, so the content
        // composable can change them and this page's onBind sees the new values.
        BindDeviceContent(
            scanDevType = LbDeviceType.DEVICE_TYPE_NB_AC,
            scanDevIterationNumber = "5",
            scanStatus = scanStatus,
            scanList = scanList,
            navController = navHostController,
            chooseMac = chooseMac,
            defineClickEvent = onBind,
        )
    }
}

/**
 * Renders the whole screen with a fresh nav controller and the default view model.
 */
@Preview
@Composable
private fun PairAndBlueScanFragmentPreview() {
    PairAndBlueScanFragment(navHostController = rememberNavController())
}
