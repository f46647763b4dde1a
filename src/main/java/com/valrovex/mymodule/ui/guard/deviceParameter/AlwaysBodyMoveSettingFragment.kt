/*
 * Renders the frequent-body-movement settings screen. The entry composable reads pageType and
 * careObjectId from the current back-stack arguments and asks AlwaysBodyMoveViewModel to load the
 * mattress config once. It then passes the loaded config and request status into AlwayMoveContent.
 * The content keeps local toggle and duration-index state seeded from that bean and offers a
 * bottom-sheet duration picker only while the toggle is on. Saving sends "1"/"0" plus the
 * converted duration back through the view model's change call, and retry reruns the same query.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.mymodule.bean.response.MattressFrequentConfigBean
import com.valrovex.mymodule.ui.view.SettingEnableCard
import com.valrovex.mymodule.ui.view.ShowDefaultLine
import com.valrovex.mymodule.viewModel.AlwaysBodyMoveViewModel
import kotlinx.coroutines.flow.collectLatest

// 频繁体动设置
@Composable
fun AlwaysBodyMoveSettingFragment(
    navHostController: NavHostController,
    model: AlwaysBodyMoveViewModel = hiltViewModel()
) {
    // Remembered once per composition, so the .value reads below follow the view model's own state
    // objects rather than copies.
    val request = remember { model.request }
    val config = remember { model.config }
    // A missing argument becomes an empty string, so the query and save calls still run with ""
    // instead of null.
    val pageType = remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("pageType") ?: "")
    }
    val careObjectId = remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("careObjectId") ?: "")
    }
    // Keyed on Unit, so the initial load runs only on first composition; later reloads come only
    // through queryAction from NetRequestView's retry.
    LaunchedEffect(Unit) {
        model.queryMattressFrequentConfig(careObjectId.value,pageType.value)
    }
    AlwayMoveContent(
        config.value,
        navHostController,
        request.value,
        queryAction = {
            model.queryMattressFrequentConfig(careObjectId.value,pageType.value)
        },
        saveAction = { isOpen, time ->
            model.changeMattressFrequentConfig(navHostController, careObjectId.value, pageType.value, isOpen, time.toString())
        })
}

/**
 * 频繁体动设置页面内容
 * @param bean 频繁体动配置数据
 */
@Composable
internal fun AlwayMoveContent(
    bean:MattressFrequentConfigBean?,
    controller:NavHostController,
    nwse:NetWorkStatusEnum,
    queryAction:()->Unit,
    saveAction:(String,Int)->Unit
){
    // Keyed on bean, so each newly loaded config resets the switch; only a value converting to 1
    // turns it on, and a null bean or any other value means off.
    val isOpen = remember(bean) {
        mutableStateOf(bean?.isOpen?.let {it.toInt() == 1} ?: false)
    }
    ScaffoldWithTopBar(title = "频繁体动设置", startCallBack = {
        controller.popBackStack()
    }) {innerPadding->
        val view = LocalView.current
        val list = listOf(
            "5分钟",
            "10分钟",
            "15分钟",
            "20分钟",
        )
        // Keyed on durationTime, the stored value is turned into a label by
        // TimeUtils.timeTransportStr and looked up in list; a label not in list gives index -1.
        val duringIndex = remember(bean?.durationTime) {
            mutableStateOf(list.indexOf(TimeUtils.timeTransportStr(bean?.durationTime?.toInt() ?: 0)) )
        }
        // Index -1 (or null durationTime with an unmatched label) falls back to "5分钟", so that
        // value is then shown and saved.
        val time = list.getOrNull(duringIndex.value) ?: "5分钟"
        NetRequestView(
            navHostController = controller,
            status = nwse,
            retryAction = {
                queryAction.invoke()
            }) {
            Column{
                //体动监测开关
                SettingEnableCard("频繁体动检测",isOpen.value){
                    // Only flips local state; nothing reaches the view model until the save button
                    // is pressed.
                    isOpen.value = !isOpen.value
                }
                Column{
                    if (isOpen.value){
                        Card(modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)) {
                            // Set to true when this card leaves composition (the switch turned
                            // off), which the open sheet watches to close itself.
                            val disposeState = remember {
                                mutableStateOf(false)
                            }
                            // 卡片移除时关闭已弹出的选择框
                            DisposableEffect(Unit) {
                                onDispose {
                                    disposeState.value = true
                                }
                            }
                            Column {
                                val defTime =  bean?.defaultTime?.toInt() ?: 0
                                // The third argument marks the row when the chosen label equals
                                // the label of the bean's defaultTime.
                                ShowDefaultLine("频繁体动持续时间",time,time == TimeUtils.timeTransportStr(defTime) ) {
                                    // With systemCancellable and draggable off, the sheet closes
                                    // only through the cancel or select callbacks or the dispose
                                    // flag.
                                    view.emoBottomSheet(
                                        systemCancellable = false,
                                        draggable = false,
                                        handleBar = {},
                                        content = {emo ->
                                        LaunchedEffect(Unit){
                                            // snapshotFlow emits the current flag and each later
                                            // change, so a card disposed while the sheet is open
                                            // dismisses it.
                                            snapshotFlow { disposeState.value }.collectLatest {
                                                if(it){
                                                    emo.dismiss()
                                                }
                                            }
                                        }
                                        BottomSheetChoose(
                                            "频繁体动持续时间",
                                            list,
                                            duringIndex.value,
                                            { it },
                                            null,
                                            3,
                                            "",
                                            {
                                                emo.dismiss()
                                            },
                                            {
                                                // Writing the index recomputes time, which updates
                                                // the row label and the hint text below.
                                                duringIndex.value = it
                                                emo.dismiss()
                                            }
                                        )
                                    }).show()

                                }
                            }
                        }
                        // The hint repeats the currently selected duration label.
                        Text(
                            "频繁体动持续${time}会触发频繁体动报警，长者持续3分钟未动自动取消报警。",
                            modifier = Modifier.padding(horizontal = 15.dp,
                                vertical = 20.dp),
                            color = Color(0xFF8B8B8B),
                            fontSize = 13.sp
                        )

                    }
                    // Takes the remaining height of this Column before the save button.
                    Spacer(modifier = Modifier.weight(1f))
                    // Saves even when the switch is off, still sending the current duration label
                    // converted by TimeUtils.getTextTime.
                    DebounceButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 15.dp,
                                vertical = 20.dp
                            )
                            .height(48.dp),
                        onClick = {
                                saveAction.invoke(if (isOpen.value){"1"} else {"0"},TimeUtils.getTextTime(time))
                        },
                        content = { Text("保存")}
                    )
                }
            }
        }
    }

}

/**
 * Preview shows only the empty theme wrapper, since no screen content is placed inside it.
 */
@Preview
@Composable
fun AlwaysBodyMoveSettingFragmentPre() {
    XkAppTheme {
    }
}
