/*
 * Lets the user view and change how often a wearable device updates its location data, as a count
 * of minutes. DeviceTimeHourSettingFragment reads the route arguments, has the view model query
 * the current setting once, and parses the default and current values into minutes, using 120 when
 * a value is missing. DeviceTimeHourSetting turns that minute value into an option index. The user
 * picks a new index in a bottom sheet, and the button turns the index back into minutes and passes
 * it to the save callback, which reaches changeQuerySetting. The WT1D device type offers two
 * options, 10 and 120 minutes, and every other type offers five.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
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
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.ui.view.ShowDefaultLine
import com.valrovex.mymodule.viewModel.DeviceTimeHourSettingFragmentViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun DeviceTimeHourSettingFragment(
    navHostController: NavHostController,
    model: DeviceTimeHourSettingFragmentViewModel = hiltViewModel(),
){
    // Route arguments are read once from the current back stack entry. Missing arguments become an
    // empty string or 0, so the query and the device lookups still run.
    val objectId= remember{
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("objectId")?:"")
    }
    val pageType= remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("pageType")?:"")
    }
    val deviceType= remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getInt("deviceType")?:0)
    }
    val deviceIterationNumber= remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("deviceIterationNumber")?:"")
    }
    // With the Unit key, the query runs once when this screen enters composition. retryAction
    // repeats the same call.
    LaunchedEffect(Unit){
        model.query2(objectId=objectId.value,pageType=pageType.value)
    }
    val default=model.default
    val config=model.config
    // Keyed on config, so a new config from the view model resets this value. It falls back to
    // "120" when config or its showParam is null.
    val showParam= remember (config){
        mutableStateOf(config?.showParam?:"120")
    }
    var defaultInt=120
    var showParamInt=120
    // Both values are parsed in order, so a bad default such as "2h" throws before showParam is
    // parsed. showParamInt then keeps 120 even when showParam holds a valid number. A value that
    // parses before the failure is kept.
    try {
        defaultInt=default?.toInt()?:120
        showParamInt=showParam.value.toInt()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Keeps the same state holder across recompositions.
    val netWorkStatusEnum= remember {
        model.netWorkStatusEnum
    }
    DeviceTimeHourSetting(navHostController,
        netWorkStatusEnum = netWorkStatusEnum,
        defaultInt=defaultInt,
        deviceType.value,
        deviceIterationNumber.value,
        showParamInt,
        retryAction = {
            model.query2(objectId=objectId.value,pageType=pageType.value)
        }){
        // The trailing lambda receives the chosen minutes, already mapped from the selected index.
        model.changeQuerySetting(navHostController,objectId.value,pageType.value, it)
    }

}

@Preview
@Composable
private fun DeviceTimeHourSettingFragmentPre(){
    XkAppTheme {

    }
}

@Composable
internal fun DeviceTimeHourSetting(navHostController: NavHostController,
                                   netWorkStatusEnum: MutableState<NetWorkStatusEnum>,
                                   defaultInt:Int=120,
                                   deviceType:Int,
                                   deviceIterationNumber:String,
                                   showContentInt:Int,
                                   retryAction:()->Unit,
                                   save:(Int)->Unit,
){
    // The VIEW_203 state uses a white background. All other states use the grey page background.
    ScaffoldWithTopBar(containerColor = if(netWorkStatusEnum.value is NetWorkStatusEnum.VIEW_203){
        Color.White
    }else{
        Color(0xFFF8F8F8)
    },
        title = "定位数据更新周期设置",
        startCallBack = {
            navHostController.popBackStack()
        },
    ) {
        NetRequestView(navHostController, netWorkStatusEnum.value,
            retryAction = {
                retryAction()
            }
        ) {
            Column(Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                // Integer division shows whole hours only. A default of 120 shows 2, and 90 shows
                // 1.
                Text(text = "默认的${defaultInt/60}小时是经过大数据分析和实际应用得到的结论，请慎重修改；周期设置越短，设备功耗越大，使用时间越短",
                    modifier=Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFFFF4DE))
                        .padding(17.dp,8.dp),
                    color = Color(0xFFF57D3F),
                    fontSize = 13.sp
                )
                Spacer(Modifier.height(50.dp))
                Image(painter = painterResource(LbDeviceProperty.getDeviceSmallIcon(deviceType,deviceIterationNumber)
                ),"手表")
                Spacer(Modifier.height(12.dp))
                Text(text = LbDeviceProperty.getDeviceName(deviceType,deviceIterationNumber), color = Color(0xFF333333), fontSize = 14.sp)
                Spacer(Modifier.height(8.dp))
                Text(text = "已绑定穿戴设备", color = Color(0xFF8B8B8B), fontSize = 13.sp)
                val coroutineScope= rememberCoroutineScope()
                Spacer(Modifier.height(30.dp))
                val context= LocalView.current
                // Label order must match the index mapping in currentItem and in the button's save
                // mapping.
                val itemList= remember {
                    mutableStateOf(if(deviceType== LbDeviceType.DEVICE_TYPE_NB_WT1D){
                        listOf("10分钟","2小时")
                    }else{
                        listOf("0.25小时","1小时","2小时","4小时","18小时")
                    })
                }
                // Keyed on showContentInt, so a newly loaded value resets the selection. Minute
                // values outside the table pick index 0. For example, 30 on a non-WT1D device
                // shows "0.25小时", and saving without a change then sends 15.
                val currentItem= remember(showContentInt) {
                    mutableStateOf(if(deviceType== LbDeviceType.DEVICE_TYPE_NB_WT1D){
                        when(showContentInt){
                            10->0
                            120->1
                            else->0
                        }
                    }else{
                        when (showContentInt) {
                            15 -> 0
                            60 -> 1
                            120 -> 2
                            240 -> 3
                            1080 -> 4
                            else -> 0
                        }
                    })
                }
                Card(Modifier.padding(15.dp,0.dp)) {
                    // Becomes true when the Card leaves composition. The bottom sheet lives
                    // outside this composition, so it watches this flag to close itself when the
                    // page goes away.
                    val isClose= remember {
                        mutableStateOf(false)
                    }
                    // onDispose is the only place that sets the flag. That is why it signals that
                    // this screen was removed.
                    DisposableEffect(Unit){
                        onDispose {
                            isClose.value=true
                        }
                    }
                    ShowDefaultLine(title = "数据更新周期",
                        endStr = itemList.value[currentItem.value]
                        , showDefault =if(deviceType== LbDeviceType.DEVICE_TYPE_NB_WT1D){
                            // The default marker follows the 120-minute option, which is index 1
                            // for WT1D and index 2 for the other types.
                            currentItem.value==1
                        }else{
                            currentItem.value==2
                        }, clickAction = {
                            context.emoBottomSheet(systemCancellable = false, draggable = false, handleBar = {}) { emoModal ->
                                LaunchedEffect(Unit){
                                    // snapshotFlow emits the current value first and then each
                                    // change. If the page is already gone when the sheet opens,
                                    // the sheet is dismissed at once.
                                    snapshotFlow { isClose.value }.collectLatest {
                                        if(it){//如果进入了这个状态则手动关闭页面
                                            emoModal.dismiss()
                                        }
                                    }
                                }
                                BottomSheetChoose("选择数据更新周期",
                                    itemList.value,
                                    currentItem.value,
                                    { it },
                                    null,
                                    if(itemList.value.size%2==0){
                                        itemList.value.size+1
                                    }else{
                                        itemList.value.size
                                    },
                                    "",
                                    {
                                        emoModal.dismiss()
                                    },
                                    {
                                        // Choosing an option only updates the displayed selection.
                                        // Nothing is saved until the button below is pressed.
                                        LogUtil.d("选择的是$it")
                                        emoModal.dismiss()
                                        currentItem.value=it
                                    })
                            }.show()
                        })
                }

                // The weighted spacer takes the remaining height of the Column, which keeps the
                // button near the bottom.
                Spacer(Modifier.weight(1f))
                // This mapping is the inverse of the one in currentItem. For WT1D, every index
                // except 0 saves 120. For other types, an index outside 0 to 4 saves 120.
                DebounceButton(onClick = {
                    if(deviceType== LbDeviceType.DEVICE_TYPE_NB_WT1D){
                        when(currentItem.value){
                            0 -> {
                                save(10)
                            }

                            else -> {
                                save(120)
                            }
                        }
                    }else{
                        when(currentItem.value){
                            0 -> {
                                save(15)
                            }

                            1 -> {
                                save(60)
                            }

                            2 -> {
                                save(120)
                            }

                            3 -> {
                                save(240)
                            }

                            4 -> {
                                save(1080)
                            }

                            else -> {
                                save(120)
                            }
                        }
                    }
                },Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(15.dp,0.dp)
                ) {
                }
                // The bottom spacing keeps the button clear of the screen edge.
                Spacer(Modifier.height(20.dp))
            }

        }

    }
}
