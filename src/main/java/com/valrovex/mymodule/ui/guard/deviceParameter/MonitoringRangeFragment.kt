/*
 * Lets the user pick a near and a far monitoring distance for one device and submit them.
 * MonitoringRangeFragment reads the device id from the navigation arguments and asks TzViewModel
 * to query when it first composes. It then hands the view model's states and two callbacks to
 * MonitoringRangeFragmentContent, which wraps its body in NetRequestView with the query as the
 * request action. A bottom sheet offers two lists of metre values, and confirming writes
 * centimetre values back into the shared MutableStates. The confirm button calls save, which reads
 * those states at the moment it is clicked.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.BottomSheetMutChoose
import com.valrovex.basemodule.baseui.EndIconText
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.signBackGround
import com.valrovex.mymodule.bean.response.MonitorConfigDefaultBean
import com.valrovex.mymodule.viewModel.TzViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.roundToInt

@Composable
fun MonitoringRangeFragment(navHostController: NavHostController, tzViewModel: TzViewModel = hiltViewModel()) {
    // Read once per composition lifetime from the current back-stack entry; if the argument is
    // missing, an empty id is used.
    val deviceId = remember {
        navHostController.currentBackStackEntry?.arguments?.getString("deviceId") ?: ""
    }


    // Reading request.value below subscribes this composable, so a change in the view model's
    // request status recomposes the screen.
    val request = remember {
        tzViewModel.request
    }

    // These MutableStates are passed down as they are, not as values, so the bottom sheet can
    // write into the view model's own state.
    val nearestMonitoringDistance = remember {
        tzViewModel.nearestMonitoringDistance
    }

    val farthestMonitoringDistance = remember {
        tzViewModel.farthestMonitoringDistance
    }

    val defaultConfig = remember {
        tzViewModel.defaultConfig
    }

    // Keyed on deviceId, so the query runs on the first composition and again only if the id
    // changes.
    LaunchedEffect(key1 = deviceId) {
        tzViewModel.getQuery(
            deviceId,
            5

        )
    }

    MonitoringRangeFragmentContent(
        navHostController,
        request.value,
        nearestMonitoringDistance,
        farthestMonitoringDistance,
        defaultConfig.value,
        { tzViewModel.getQuery(deviceId, 5) },
        {
            // Sends the values the states hold when the button is clicked, not the values at
            // composition time.
            tzViewModel.saveMonitorScopeSetting(
                navHostController, deviceId,
                nearestMonitoringDistance.value, farthestMonitoringDistance.value
            )
        }
    )
}

/**
 * Takes all data and actions as parameters, so the preview can drive it with fixed states and
 * empty callbacks.
 */
@Composable
fun MonitoringRangeFragmentContent(
    navHostController: NavHostController,
    request: NetWorkStatusEnum,
    nearestMonitoringDistance: MutableState<Int>,
    farthestMonitoringDistance: MutableState<Int>,
    bean: MonitorConfigDefaultBean?,
    query: () -> Unit,
    save: () -> Unit
) {
    ScaffoldWithTopBar(
        title = "监测范围设置",
        startCallBack = { navHostController.popBackStack() }
    ) {
        // NetRequestView expects a suspend action, so the plain query callback is wrapped. Keying
        // on query rebuilds the wrapper whenever a different lambda arrives.
        val onRequest = remember(query) {
            suspend { query() }
        }
        NetRequestView(navHostController, request, onRequest) {

            // Set when this content leaves composition so an open bottom sheet closes itself
            var dispose by remember {
                mutableStateOf(false)
            }
            DisposableEffect(Unit) {
                onDispose {
                    dispose = true
                }
            }

            val view = LocalView.current
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp)
                        .background(Color.White)
                        .padding(15.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = "检测范围")
                        Spacer(modifier = Modifier.weight(1F))
                        // Shows the tag only when the bean's default min and max both equal the
                        // current states. A null defaultDistance compares unequal, so no tag
                        // appears.
                        if (bean != null && bean.defaultDistance?.minDistance == nearestMonitoringDistance.value && bean.defaultDistance?.maxDistance == farthestMonitoringDistance.value) {
                            Text(
                                text = "默认",
                                modifier = Modifier.signBackGround(),
                                color = Color.Black,
                                fontSize = 11.sp,
                                style = TextStyle(fontSize = 11.sp)
                            )
                        }
                        // Selectable distances in metres; the states hold centimetres
                        val nearList = (5..30).toList().map {
                            // This gives 26 entries, from 0.5 to 3.0 in steps of 0.1.
                            it / 10.0
                        }
                        val farList = (5..30).toList().map {
                            it / 10.0
                        }
                        // With states of 150 and 300, the label reads 1.5至3.0米.
                        EndIconText(
                            R.mipmap.img_enter,
                            endDes = "${nearestMonitoringDistance.value / 100.0}至${farthestMonitoringDistance.value / 100.0}米",
                            onClick = {
                                try {
                                    // The sheet is attached to the host View and lives outside
                                    // this composition, so it needs the dispose flag to close when
                                    // the screen goes away.
                                    view.emoBottomSheet(
                                        systemCancellable = false,
                                        draggable = false,
                                        handleBar = {}
                                    ) { emoModal ->
                                        LaunchedEffect(key1 = Unit) {
                                            // collectLatest sees the flag's current value and then
                                            // each change. Once it becomes true, the sheet
                                            // dismisses itself.
                                            snapshotFlow {
                                                dispose
                                            }.collectLatest {
                                                if (it) {
                                                    emoModal.dismiss()
                                                }
                                            }
                                        }
                                        // Initial selections are found by matching metres in the
                                        // lists. 150 cm gives 1.5 at index 10. A value that is not
                                        // a multiple of 10 cm, or is outside 50–300, gives -1, and
                                        // coerceAtLeast turns that into index 0 (0.5 m).
                                        BottomSheetMutChoose(
                                            title = "选择监测范围",
                                            list1 = nearList,
                                            list2 = farList,
                                            nearList.indexOf(nearestMonitoringDistance.value / 100.0)
                                                .coerceAtLeast(0),
                                            farList.indexOf(farthestMonitoringDistance.value / 100.0)
                                                .coerceAtLeast(0),
                                            showContent = { item ->
                                                item.toString()
                                            },
                                            5,
                                            cancel = {
                                                emoModal.dismiss()
                                            },
                                            sureAction = { itemOne, itemTwo ->
                                                if (itemOne > itemTwo) {
                                                    // Both lists are identical, so comparing indices is
                                                    // the same as comparing distances. On this path the
                                                    // sheet stays open, and neither state is changed.
                                                    EventBusDealToast.postMes("范围最大值不能小于范围最小值")
                                                    return@BottomSheetMutChoose
                                                }
                                                emoModal.dismiss()
                                                nearestMonitoringDistance.value =
                                                    (nearList[itemOne] * 100).roundToInt()
                                                farthestMonitoringDistance.value =
                                                    (farList[itemTwo] * 100).roundToInt()
                                            },
                                            true
                                        )
                                    }.show()
                                } catch (_: Exception) {

                                }

                            },
                            startPadding = Modifier.padding(end = 15.dp),
                            contentPadding = Modifier.padding(start = 5.dp, end = 5.dp),
                            endDesAlpha = Color(0xFF333333),
                            endTextSize = 14.sp,
                        )


                    }
                }
                // The weighted spacer takes the Column's leftover height and pushes the button to
                // the bottom.
                Spacer(modifier = Modifier.weight(1F))

                // Keyed on save, so the button receives the same lambda instance until save itself
                // changes.
                val onSave = remember(save) {
                    { save() }
                }

                DebounceButton(
                    onClick = onSave,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 20.dp)
                        .height(48.dp)
                ) {
                    Text(text = "确定")
                }


            }
        }
    }
}

@Preview
@Composable
private fun MonitoringRangeFragmentPreview() {
    XkAppTheme {
        // With a null bean the default tag is hidden. Zero distances show 0.0至0.0米 and select
        // index 0 in both lists.
        MonitoringRangeFragmentContent(
            navHostController = rememberNavController(),
            request = NetWorkStatusEnum.LOADING_VIEW,
            nearestMonitoringDistance = remember {
                mutableStateOf(0)
            },
            farthestMonitoringDistance = remember {
                mutableStateOf(0)
            },
            bean = null,
            query = {},
            save = {}
        )
    }
}
