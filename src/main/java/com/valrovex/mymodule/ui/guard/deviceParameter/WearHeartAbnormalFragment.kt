/*
 * Shows a screen for choosing the lower and upper heart-rate alarm thresholds, keyed by the
 * objectId and pageType arguments of the current back-stack entry. The outer composable calls
 * viewModel.query2 once on entry and again on retry, then passes the view model's current, default
 * and bound values down to the content composable. The content keeps its own picks, seeded from
 * the current values, and lets the user change them in a two-column bottom sheet. The picks go
 * through saveAction to changeQuerySetting only when the save button is pressed. A dispose flag
 * that is set when the screen leaves composition makes any open sheet dismiss itself.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetMutChoose
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.ui.view.ShowDefaultLine
import com.valrovex.mymodule.viewModel.WearHeartAbnormalFragmentViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun WearHeartAbnormalFragment(navHostController: NavHostController, viewModel: WearHeartAbnormalFragmentViewModel = hiltViewModel()) {
    // The argument is read once and kept by remember. A missing argument becomes an empty string,
    // not null, so query2 always gets a non-null value.
    val objectId = remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("objectId").orEmpty()) }
    val pageType = remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("pageType").orEmpty()) }
    val requestStatus = remember { viewModel.requestStatus }

    // The Unit key runs the query once when the screen enters composition, not on every
    // recomposition. retryAction below repeats the same call.
    LaunchedEffect(Unit) {
        viewModel.query2(objectId.value, pageType.value)
    }

    // The view model's state holders are read through .value here, so this composable recomposes
    // whenever the query updates them.
    val heartMinCurrent = remember { viewModel.heartMinCurrent }
    val heartMaxCurrent = remember { viewModel.heartMaxCurrent }
    val heartMinDefault = remember { viewModel.heartMinDefault }
    val heartMaxDefault = remember { viewModel.heartMaxDefault }
    WearHeartAbnormalFragmentContent(
        navHostController = navHostController,
        request = requestStatus.value,
        mincurrent = heartMinCurrent.value,
        maxCurrent = heartMaxCurrent.value,
        defaultMin = heartMinDefault.value,
        defaultMax = heartMaxDefault.value,
        minStart = viewModel.hearMinStart,
        minEnd = viewModel.heartMinEnd,
        maxStart = viewModel.heartMaxStart,
        maxEnd = viewModel.heartMaxEnd,
        retryAction = {
            viewModel.query2(objectId.value, pageType.value)
        },
    ) { min, max ->
        viewModel.changeQuerySetting(navHostController, objectId.value, pageType.value, min, max)
    }
}

@Composable
private fun WearHeartAbnormalFragmentContent(
    navHostController: NavHostController,
    request: NetWorkStatusEnum,
    mincurrent: Int,
    maxCurrent: Int,
    defaultMin: Int,
    defaultMax: Int,
    minStart: Int,
    minEnd: Int,
    maxStart: Int,
    maxEnd: Int,
    retryAction: () -> Unit,
    saveAction: (min: Int, max: Int) -> Unit,
) {
    ScaffoldWithTopBar(title = "心率异常范围设置", startCallBack = {
        navHostController.popBackStack()
    }) {
        val view = LocalView.current

        // The range includes both ends. With minStart 40 and minEnd 60 the list holds 21 values,
        // 40 through 60. Both lists are rebuilt on each recomposition.
        val heartListMin = Array(minEnd - minStart + 1) { minStart + it }.asList()
        val heartListMax = Array(maxEnd - maxStart + 1) { maxStart + it }.asList()

        // Keyed on the incoming current value. When the query delivers a new value, the local pick
        // resets to it and replaces any edit the user has not saved.
        val chooseHeartMin = remember(mincurrent) { mutableStateOf(mincurrent) }
        val chooseHeartMax = remember(maxCurrent) { mutableStateOf(maxCurrent) }

        val showContext = "小于${chooseHeartMin.value}或者大于${chooseHeartMax.value}"

        NetRequestView(navHostController, request, retryAction) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(1.dp))
                // Set when this screen leaves composition so an open bottom sheet closes itself
                val dispose = remember { mutableStateOf(false) }
                DisposableEffect(Unit) {
                    onDispose {
                        dispose.value = true
                    }
                }
                ShowDefaultLine(
                    title = "心率异常范围",
                    endStr = showContext,
                    showDefault = chooseHeartMin.value == defaultMin && chooseHeartMax.value == defaultMax
                ) {
                    // The sheet is shown on the hosting view with system cancel and dragging
                    // turned off, so only the cancel and confirm callbacks close it.
                    view.emoBottomSheet(
                        systemCancellable = false,
                        draggable = false,
                        handleBar = { }
                    ) { modal ->
                        LaunchedEffect(Unit) {
                            // collectLatest watches the dispose flag. Once it turns true the sheet
                            // is dismissed, so a sheet shown on the view does not outlive this
                            // screen.
                            snapshotFlow { dispose.value }.collectLatest {
                                if (it) {
                                    modal.dismiss()
                                }
                            }
                        }
                        BottomSheetMutChoose<Int>(
                            "选择心率异常范围",
                            heartListMin,
                            heartListMax,
                            Math.max(0, heartListMin.indexOf(chooseHeartMin.value)),
                            Math.max(0, heartListMax.indexOf(chooseHeartMax.value)),
                            showContent = { it.toString() },
                            showItem = 5,
                            cancel = {
                                modal.dismiss()
                            },
                            sureAction = { chooseIndex1, chooseIndex2 ->
                                if(heartListMin[chooseIndex1] > heartListMax[chooseIndex2]) {
                                    EventBusDealToast.postMes("心率最小值不能大于最大值")
                                    return@BottomSheetMutChoose
                                }

                                chooseHeartMin.value = heartListMin[chooseIndex1]
                                chooseHeartMax.value = heartListMax[chooseIndex2]
                                modal.dismiss()
                            }
                        )
                    }.show()
                }
                Spacer(modifier = Modifier.height(1.dp))
                // The hint repeats the live picks, so it updates as soon as the sheet is
                // confirmed.
                Text(
                    "心率小于${chooseHeartMin.value}或大于${chooseHeartMax.value}持续3分钟会触发心率异常报警。",
                    modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                    color = Color(0xFF8B8B8B),
                    fontSize = 13.sp
                )
                // The weighted spacer takes the leftover height of the Column, which pushes the
                // save button to the bottom.
                Spacer(modifier = Modifier.weight(1f))
                // The button sends the local picks, not the view model's values, to saveAction.
                // The outer composable forwards them with the route arguments and the
                // navHostController to changeQuerySetting.
                DebounceButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 20.dp)
                        .height(48.dp),
                    onClick = {
                        saveAction(chooseHeartMin.value, chooseHeartMax.value)
                    }
                ) {
                    Text(text = "保存")
                }
            }
        }
    }
}
@Preview(name = "HeartAbnormalFragmentPre")
@Composable
private fun HeartAbnormalFragmentPre() {
    XkAppTheme {
    }
}
