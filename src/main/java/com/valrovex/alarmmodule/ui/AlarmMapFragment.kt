/*
 * Shows one alarm's details on a map screen, with a top bar, an optional warning banner, the map
 * and a request-status overlay. Navigation arguments supply alarmId, unreadNumber and
 * careObjectId. A one-time effect asks the view model to load the elder record and the alarm
 * detail. The screen then reads its content from holders kept on the view model. Every dialog is
 * chosen by the integer in showTipDialog, where 0 means no dialog, and every dialog button writes
 * 0 back to close it.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.alarmmodule.R
import com.valrovex.alarmmodule.viewModel.AlarmMapViewModel
import com.valrovex.basemodule.baseui.GdMapView
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.navjump.DeviceManageJumpManager

@Composable
fun AlarmMapFragment(navController: NavHostController, viewModel:AlarmMapViewModel = hiltViewModel()) {
    // Each remember here keeps the holder object the view model returns on first composition, so
    // if the view model later swapped in a new holder this screen would keep reading the old one.
    val location = remember { viewModel.location }
    // The arguments are captured once and never rewritten here. A missing alarmId becomes an empty
    // string, and a missing unreadNumber becomes 0.
    val bundle = remember { mutableStateOf(navController.currentBackStackEntry?.arguments) }
    val alarmId = bundle.value?.getString("alarmId") ?: ""
    val unreadNumber = bundle.value?.getInt("unreadNumber") ?: 0
    // Keyed on Unit, so both loads run once when the screen enters composition, not on every
    // recomposition. careObjectId is read inside the effect because nothing else here needs it.
    LaunchedEffect(Unit) {
        val careObjectId = bundle.value?.getString("careObjectId") ?: ""
        viewModel.getElderBean(careObjectId)
        viewModel.getAlarmDetail(alarmId)
    }
    val alarmBean = remember { viewModel.jAlarmBean }
    val netRequest = remember { viewModel.netRequest }
    val elderBean = remember { viewModel.elderBean }
    val infoWindowAdapter = remember { viewModel.infoWindowAdapter }
    val showTipDialog = remember { viewModel.showTipDialog }
    val showTipDialogContent = remember { viewModel.showTipDialogContent }
    val context = LocalContext.current

    // Branches are tried in order, so a value matching errorTypeTwo or errorTypeOne never reaches
    // the generic dialog. Any other non-zero value shows the generic dialog with
    // showTipDialogContent as its message.
    when (showTipDialog.value) {
        AlarmGridAdapter.errorTypeTwo -> {
            TipDialog(
                title = "校准血压提示",
                negativeButtonText = "",
                systemCancel = false,
                negativeAction = { showTipDialog.value = 0 },
                positiveText = "我知道了",
                positiveAction = { showTipDialog.value = 0 }) {
                Column {
                    Text(
                        text = "1、长者佩戴手表，使用血压计测量血压\n2、血压测完后不要离开，6分钟内手表会\n震动显示“校准血压，保持静止”",
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .padding(top = 10.dp),
                        color = Color(color = 0xff8b8b8b),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // Every occurrence of "Beta" is stripped from the app name before it goes into
                    // the store-search hint, so a name such as "AppBeta" is shown as "App".
                    val oldString = context.getString(com.valrovex.basemodule.R.string.app_name)
                    Text(
                        text = "若未购买血压计，请打开“淘宝”、“天猫”、“京东”App，搜索“${
                            oldString.replace(
                                "Beta",
                                ""
                            )
                        }”，联系客服购买",
                        modifier = Modifier.padding(horizontal = 15.dp),
                        color = Color(color = 0xfff57d3f),
                        fontSize = 13.sp
                    )
                }
            }
        }
        AlarmGridAdapter.errorTypeOne -> {
            // Only an elder record whose admin flag is exactly true gets the bind option. A null
            // record or null flag falls to the information-only dialog below.
            if(elderBean.value?.admin == true){
                // The positive action closes the dialog first, then navigates to device selection
                // with argument 1. The screen's dialog state is therefore already 0 if the user
                // comes back.
                TipDialog(title = "提示", positiveText = "去绑定",negativeButtonText = "取消", systemCancel = false, positiveAction = {
                    showTipDialog.value = 0
                    DeviceManageJumpManager.gotoChooseOneDevice(navController,1)
                }, negativeAction = { showTipDialog.value = 0 }) {
                    Column {
                        Text(
                            text = showTipDialogContent.value,
                            modifier = Modifier
                                .padding(horizontal = 15.dp)
                                .padding(top = 10.dp),
                            color = Color(color = 0xff8b8b8b),
                            fontSize = 14.sp
                        )
                    }
                }
            }else{
                TipDialog(
                    title = "提示",
                    negativeButtonText = "",
                    systemCancel = false,
                    negativeAction = { showTipDialog.value = 0 },
                    positiveText = "我知道了",
                    positiveAction = { showTipDialog.value = 0 }) {
                    Column() {
                        Text(
                            text = showTipDialogContent.value,
                            modifier = Modifier
                                .padding(horizontal = 15.dp)
                                .padding(top = 10.dp),
                            color = Color(color = 0xff8b8b8b),
                            fontSize = 14.sp
                        )
                    }
                }
            }

        }
        0 -> {

        }
        else -> {
            TipDialog(
                title = "提示",
                negativeButtonText = "",
                systemCancel = false,
                negativeAction = { showTipDialog.value = 0 },
                positiveText = "我知道了",
                positiveAction = { showTipDialog.value = 0 }) {
                Column() {
                    Text(
                        text = showTipDialogContent.value,
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .padding(top = 10.dp),
                        color = Color(color = 0xff8b8b8b),
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // This dialog flag is local to the screen rather than held on the view model. The dispose
        // effect below clears it when the screen leaves composition.
        val showDialog = remember { mutableStateOf(false) }

        DisposableEffect(Unit){
            onDispose {
                showDialog.value = false
            }
        }
        Row {
            val view = LocalView.current

            TopBar(title = "报警详情", startCallBack = { navController.popBackStack() }, endContent = {
                Image(
                    painter = painterResource(R.mipmap.note2_btn),
                    contentDescription = "?",
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .padding(vertical = 15.dp)
                        .clickable {
                            // LocationTipDialogAction returns a function, and the trailing
                            // parentheses call it straight away on each click, passing the current
                            // view and the flag.
                            LocationTipDialogAction(view, showDialog)()
                        })
            })
        }
        // Beacon-located alarms without GPS coordinates cannot be shown on the map
        alarmBean.value?.let {
            // A banner appears only when the latitude is null or blank. Value 2 adds instructions
            // on where to enter the coordinate, value 4 shows the shorter text, and any other
            // value shows no banner.
            if(it.gpsIsDetail == 2 && it.lat.isNullOrBlank()){
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color(color = 0xfffff4de))
                        .padding(horizontal = 15.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "当前位置为信标精确定位，由于该信标未在地图中标记GPS坐标，导致无法展示地图相关信息！请提醒设备安装人在“我的-设置-家庭GPS定位设置”录入！", color = Color(color = 0xfff57d3f), fontSize = 12.sp,)
                }
            }else if(it.gpsIsDetail == 4 && it.lat.isNullOrBlank()){
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color(color = 0xfffff4de))
                        .padding(horizontal = 15.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "当前位置为信标精确定位，由于该信标未在地图中标记GPS坐标，导致无法展示地图相关信息！", color = Color(color = 0xfff57d3f), fontSize = 12.sp,)
                }
            }
        }
        // Until a location arrives, the map is given the point latitude 0.0, longitude 0.0, so it
        // always has a position to draw.
        GdMapView(
            modifier = Modifier,
            location = location.value ?: PositionPoint(latitude = 0.0, longitude = 0.0),
            infoWindow = infoWindowAdapter.value
        )
    }
    // This is emitted after the Column, so it is placed in the same parent over the map area.
    // Retry reloads only the alarm detail; the elder record is not fetched again.
    NetRequestView(navHostController = navController,
        status = netRequest.value,
        retryAction = { viewModel.getAlarmDetail(alarmId) }){
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The holders are passed as they are, not their current values, so alarmMapConstraints
            // reads elderBean and alarmBean itself, together with the unreadNumber taken from the
            // arguments.
            alarmMapConstraints(uiState = elderBean,uiStateTwo = alarmBean,navController, unreadNumber)
        }
    }
}
