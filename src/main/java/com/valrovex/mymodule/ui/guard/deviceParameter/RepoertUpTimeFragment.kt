/*
 * Lets the user pick the time window for one device's sleep report upload and save it.
 * ReportUpTimeFragment reads the device id from the navigation arguments and starts the query
 * through TzViewModel. It then passes the view model's state objects into the stateless
 * ReportUpTimeFragmentContent. The content shows the current range and opens a bottom sheet with
 * two half-hour lists. A confirmed choice is written straight into the view model's startTime and
 * endTime MutableStates, and the save button later reads them back as a "start-end" string.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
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
import cn.qhplus.emo.modal.emoBottomSheet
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

@Composable
fun ReportUpTimeFragment(
    navHostController: NavHostController,
    tzViewModel: TzViewModel = hiltViewModel()
) {

    // Falls back to an empty string when the back stack entry or its "deviceId" argument is
    // missing, so the query and save still run, with an empty id.
    val deviceId = remember {
        navHostController.currentBackStackEntry?.arguments?.getString("deviceId") ?: ""
    }

    // These are the view model's own MutableState objects, not copies, so the sheet's writes to
    // them persist in TzViewModel and are what saveAction reads.
    val startTime = remember { tzViewModel.reportStartTime }

    val endTime = remember {
        tzViewModel.reportEndTime
    }

    // Delegating to the view model's state means a change to the request status recomposes this
    // screen and flows into NetRequestView.
    var request by remember { tzViewModel.request }

    var defaultConfig by remember { tzViewModel.defaultConfig }

    LaunchedEffect(deviceId) {
        // Keyed on deviceId, so the query runs once on entry and again only if the id changes;
        // retryAction repeats the same call.
        tzViewModel.getQuery(deviceId, 2)
    }

    ReportUpTimeFragmentContent(
        navHostController, request, startTime, endTime, defaultConfig,
        retryAction = { tzViewModel.getQuery(deviceId, 2) },
        saveAction = {
            tzViewModel.saveReportUptime(
                navHostController,
                deviceId,
                "${startTime.value}-${endTime.value}"
            )
        }
    )
}

@Composable
fun ReportUpTimeFragmentContent(
    navHostController: NavHostController,
    request: NetWorkStatusEnum,
    startTime: MutableState<String>,
    endTime: MutableState<String>,
    bean: MonitorConfigDefaultBean?,
    retryAction: () -> Unit,
    saveAction: () -> Unit
) {
    ScaffoldWithTopBar(
        title = "报告上报设置", startCallBack = { navHostController.popBackStack() }) {

        NetRequestView(navHostController, status = request, retryAction = {
            retryAction()
        }) {

            // Turns true when this content leaves composition. The bottom sheet is attached to the
            // View rather than to this composition, so it watches this flag to dismiss itself.
            var dispose by remember {
                mutableStateOf(false)
            }

            DisposableEffect(Unit) {
                onDispose {
                    dispose = true
                }
            }

            var selectIndex by remember {
                mutableStateOf(0)
            }

            val view = LocalView.current

            Column(
                modifier = Modifier,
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
                        Text(text = "睡眠报告上报时间")
                        Spacer(modifier = Modifier.weight(1f))

                        val reportGenTimePeriod =
                            bean?.defaultReport?.reportGenTimePeriod

                        // The badge appears only when the chosen range exactly equals the server
                        // default string. It never appears while the config bean or its
                        // defaultReport is null.
                        if (reportGenTimePeriod == "${startTime.value}-${endTime.value}") {
                            Text(
                                text = "默认",
                                modifier = Modifier.signBackGround(),
                                color = Color.Black, fontSize = 11.sp,
                                style = TextStyle(fontSize = 11.sp)
                            )
                        }

                        // Remembered so the lists survive recomposition; they are filled once by
                        // the LaunchedEffect below, after the first frame.
                        val timeList = remember {
                            ArrayList<String>()
                        }

                        val timeList2 = remember {
                            ArrayList<String>()
                        }

                        // Half-hour slots from 07:00 to 12:00
                        LaunchedEffect(Unit) {
                            val list = listOf("00", "30")
                            // The loop produces 07:00, 07:30, …, 12:00, 12:30, which is 12
                            // entries. Removing the last one leaves 11, from 07:00 to 12:00, and
                            // the end list gets an identical copy.
                            for (i in 7..12) {
                                for (s in list) {
                                    timeList.add(i.toString().padStart(2, '0') + ":" + s)
                                }
                            }
                            timeList.removeLastOrNull()
                            timeList2.addAll(timeList)
                        }

                        EndIconText(
                            icon = com.valrovex.basemodule.R.mipmap.img_enter,
                            endDes = "${startTime.value}~${endTime.value}",
                            onClick = {

                                view.emoBottomSheet(
                                    systemCancellable = false,
                                    draggable = false,
                                    handleBar = {}
                                ) { emoModal ->
                                    LaunchedEffect(Unit) {
                                        // Each change of the dispose flag is observed from inside
                                        // the sheet. When the screen is disposed, the modal is
                                        // dismissed instead of being left on the View.
                                        snapshotFlow { dispose }.collectLatest {
                                            if (it) {
                                                emoModal.dismiss()
                                            }
                                        }
                                    }

                                    BottomSheetMutChoose(
                                        title = "选择时间段",
                                        list1 = timeList,
                                        list2 = timeList2,
                                        current1 = Math.max(0, timeList.indexOf(startTime.value)),
                                        current2 = Math.max(0, timeList2.indexOf(endTime.value)),
                                        showContent = {
                                            return@BottomSheetMutChoose it.toString()
                                        },
                                        showItem = 5,
                                        cancel = {
                                            emoModal.dismiss()
                                        },
                                        sureAction = { index, index2 ->
                                            if (index2 - index <= 1) {
                                                // Each index step is 30 minutes, so a gap of 2 or
                                                // more steps means at least an hour. For example,
                                                // 07:00 (0) to 07:30 (1) gives 1 and is rejected,
                                                // while 07:00 to 08:00 (2) gives 2 and is accepted.
                                                // An end before the start gives a negative gap and
                                                // is also rejected.
                                                EventBusDealToast.postMes("时间间隔需大于等于1小时")
                                                // Returning here keeps the sheet open and leaves
                                                // startTime and endTime unchanged, so the user can
                                                // pick again.
                                                return@BottomSheetMutChoose
                                            }
                                            startTime.value = timeList[index]
                                            endTime.value = timeList2[index2]
                                            emoModal.dismiss()
                                        },
                                        showInMiddle = true
                                    )
                                }.show()
                            },
                            startPadding = Modifier.padding(end = 15.dp),
                            contentPadding = Modifier.padding(start = 5.dp, end = 5.dp),
                            endDesAlpha = Color(0xFF333333),
                            endTextSize = 14.sp
                        )
                    }
                }
                Spacer(modifier = Modifier.weight(1f))

                // DebounceButton wraps the click, so saveAction sends whatever range is currently
                // held in the view model's states, even if it was never edited.
                DebounceButton(
                    onClick = {
                        saveAction()
                    }, modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 20.dp)
                        .height(48.dp)
                ) {
                    Text(text = "保存")
                }
            }
        }
    }
}


/**
 * Previews DefaultBottomSheet inside XkAppTheme, shown open with partial expansion skipped. The
 * content lambda invokes its parameter with the sheet's receiver.
 */
@Preview
@Composable
private fun ReportUpTimeFragmentPrew() {

    XkAppTheme {
        DefaultBottomSheet(
            show = true,
            onDismissRequest = {},
            skipPartiallyExpanded = true,
            content = { it.invoke(this) }
        )
    }
}
