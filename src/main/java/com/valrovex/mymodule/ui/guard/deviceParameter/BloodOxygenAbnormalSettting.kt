/*
 * Builds a Compose settings screen for a blood oxygen abnormality reminder. The entry composable
 * reads objectId and pageType from the current navigation arguments and asks the view model to
 * load them once. It then renders the result through a scaffold and a network-status wrapper. The
 * view model owns the MutableState holders for the switch value, start and end times and reminder
 * mode, and the screen passes those same holders down, so pickers and radio rows write straight
 * into view-model state. Saving reads the current values back out of those holders, packs them as
 * four typed config entries and hands them to the view model with the navigation controller.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import com.hjq.permissions.XXPermissions
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.signBackGround
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.BloodOxygenRemindFragmentViewModel

/**
 * Sample layout with fixed strings and no-op actions that stacks the radio rows, the number input
 * with its 35～100 range hint and two edit rows in a themed column; it reads no view model state.
 */
@Composable
private fun BloodOxygenAbnormalSettingPreview() {
    XkAppTheme {
        Column(
            modifier = Modifier

                .background(color = colorResource(id = R.color.mColorPrimary))
        ) {
            Spacer(
                modifier = Modifier
                    .background(color = colorResource(id = R.color.mColorPrimary))
                    .fillMaxWidth()
                    .height(50.dp)
            )
            RadioChooseItem(
                showDefault = true,"关闭",true,clickAction = {}

            )
            RadioChooseItem(
                showDefault = true,"开启",true,clickAction = {}
            )
            Spacer(modifier = Modifier.height(25.dp))
            NumberInputRow(rangeText="允许范围35～100",text = "", onAction = {})
            Spacer(modifier = Modifier.height(15.dp))
            IncludeEditItem("时间段设置","默认",onAction = {},defaultValue="0:00~23:59")

            Spacer(modifier = Modifier.height(15.dp))
            IncludeEditItem("提醒方式","默认",onAction = {},defaultValue="系统提醒")
        }
    }
}

@Composable
fun BloodOxygenAbnormalSetting(
    navHostController: NavHostController,
    viewModel: BloodOxygenRemindFragmentViewModel = hiltViewModel()
) {


    // A missing back stack entry or argument falls back to an empty id, which is still passed
    // unchanged to both query and saveSetting.
    val careObjectId = remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("objectId") ?: "")
    }

    val pageType = remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("pageType", "") ?: "")
    }


    // Keyed on Unit, so the load runs once when this composable enters composition and not on
    // recomposition; later reloads go through the query lambda below.
    LaunchedEffect(Unit){
        viewModel.query(careObjectId.value,pageType.value)

    }



    // remember caches the view model's state holders, not their values, so reading .value later
    // still sees updates made by the view model or by child composables.
    val requestStatus = remember {
        viewModel.requestStatus
    }



    val openParam = remember {
        viewModel.openParam
    }


    val startTimeDefault = remember {
        viewModel.startTimeDefault
    }

    val startTime = remember {
        viewModel.startTime
    }


    val endTimeDefault = remember {
        viewModel.endTimeDefault
    }



    val endTime = remember {
        viewModel.endTime
    }



    val remindMode = remember {
        viewModel.remindMode
    }

    val remindModeDefault = remember {
        viewModel.remindModeDefault
    }


    // Builds one CareConfigBean per setting, each pairing a fixed showType code with the current
    // string value, and sends them in the order switch, start time, end time, reminder mode.
    // Values are read when the lambda runs, so a save captures whatever the user last chose.
    val saveSetting = {
        val bean1 = DeviceParameterSecondBean.CareConfigBean()
        bean1.showType = "345"
        bean1.showParam = openParam.value

        val startTimeBean = DeviceParameterSecondBean.CareConfigBean()
        startTimeBean.showType = "346"
        startTimeBean.showParam = startTime.value


        val endTimeBean = DeviceParameterSecondBean.CareConfigBean()
        endTimeBean.showType = "347"
        endTimeBean.showParam = endTime.value


        val remindModeBean = DeviceParameterSecondBean.CareConfigBean()
        remindModeBean.showType = "348"
        remindModeBean.showParam = remindMode.value

        viewModel.saveSetting(navHostController,careObjectId.value,pageType.value,
            listOf(bean1, startTimeBean, endTimeBean, remindModeBean)
        )

    }

    
    // Passed to NetRequestView as its retry action, repeating the same load as the first launch.
    val query = {
        viewModel.query(careObjectId.value,pageType.value)
    }




    // Only requestStatus and the default strings are unwrapped here; the editable values go down
    // as MutableState so the body can change them in place.
    BloodOxygenAbnormalSettingContent(navHostController,requestStatus.value,openParam,startTime,endTime, startTimeDefault.value,endTimeDefault.value,remindMode,remindModeDefault.value,saveSetting,query)
}

@Composable
private fun BloodOxygenAbnormalSettingContent(
    navHostController: NavHostController,
    requestStatus: NetWorkStatusEnum,
    openStatus: MutableState<String>,
    startTime: MutableState<String>,
    endTime: MutableState<String>,
    startTimeDefault:String,
    endTimeDefault:String,
    remindMode: MutableState<String>,
    remindModeDefault:String,
    saveAction:()->Unit,
    query:()->Unit
) {

    // The top bar's start action pops the back stack without saving.
    ScaffoldWithTopBar(title = "血氧异常提醒设置",startCallBack = { navHostController.popBackStack() }) {

        // NetRequestView receives the request status and the retry callback, and the body is
        // passed as its trailing content lambda.
        NetRequestView(navHostController,requestStatus,{ query() }) {
            // saveAction is named while the rest stay positional, so the argument order here must
            // match the body's parameter order.
            BloodOxygenAbnormalSettingBody(
                openStatus,
                saveAction = saveAction,
                startTime,
                endTime,
                startTimeDefault,
                endTimeDefault,
                remindModeDefault,
                remindMode)
        }
    }
}

@Composable
private fun RadioChooseItem(showDefault:Boolean,title: String, choose: Boolean,clickAction:()->Unit) {
    // debouncedClickable wraps clickAction for the whole row, and because padding comes after it,
    // the padded area is part of the click target.
    Row(
        modifier = Modifier

            .debouncedClickable {
                clickAction.invoke()
            }
            .padding(17.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,

            color = Color(0xFF333333),
            fontSize = 14.sp,

            modifier = Modifier.padding(end = 15.dp)
        )

        // The badge marks the option that matches the loaded default, whether or not it is
        // currently chosen.
        if (showDefault){
            Text(
                style =TextStyle(fontSize=11.sp),
                text = "默认",
                color = Color.Black,
                fontSize = 11.sp,
                modifier = Modifier
                    .signBackGround()
            )
        }


        Spacer(modifier = Modifier.weight(1f)) // 填充剩余空白，把 Image 右移
        // choose only swaps the icon; the row keeps no selection state, so the icon changes only
        // when the caller updates its state in clickAction.
        Image(
            painter = painterResource(
                if (choose) R.mipmap.icon_circle_yellow_select
                else R.mipmap.icon_circle_yellow_unselect
            ),
            contentDescription = null
        )
    }
}

/**
 * The monitoring period and reminder frequency, shown while the reminder is on. The MutableState
 * arguments are shared, so selections made here write straight into the caller's state.
 */
@Composable
internal fun remindModeSettings(
    startTime: MutableState<String>,
    endTime: MutableState<String>,
    startTimeDefault: String,
    endTimeDefault: String,
    remindModeDefault: String,
    remindMode: MutableState<String>,
) {
    // The shown text updates whenever either time changes, e.g. "08:00-20:00".
    val showContent = remember {
        derivedStateOf { "${startTime.value}-${endTime.value}" }
    }

    val view = LocalView.current
    val clickFlag = remember {
        mutableStateOf(false)
    }

    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // For example, with defaults "08:00" and "09:30", the values "8:00" and "9:30" match
        // through the second branch. Each branch needs both times to match the same way, so "8:00"
        // paired with "09:30" is not marked as default.
        ShowDefaultCard(
            "监测时间段",
            showContent.value,
            // The defaults may carry a leading zero that the current values lack
            (startTime.value == startTimeDefault && endTime.value == endTimeDefault) ||
                    ("0" + startTime.value == startTimeDefault && "0" + endTime.value == endTimeDefault),
        ) {
            // The picker opens only when DebounceUtil.clickEnable, given 500 and the context's
            // TAG, returns true.
            if (DebounceUtil.clickEnable(500, (view.context as Context?)?.TAG())) {
                clickFlag.value = true
                // XXPermissions.findActivity resolves the hosting activity from the view so the
                // dialog builder has an activity to attach to.
                SelectTimePickDialog.Builder(XXPermissions.findActivity(view))
                    .setConfirmClick { timer ->
                        startTime.value = CalendarUtils.millis2String(timer.sTime, "HH:mm")
                        // Both picker times are formatted with "HH:mm", so a time of 8:05 is
                        // written as "08:05". These zero-padded values are what the default
                        // check's first branch compares directly.
                        endTime.value = CalendarUtils.millis2String(timer.eTime, "HH:mm")
                    }
                    .setCancelListern {
                        clickFlag.value = false
                    }
                    .show()
            }
        }

        // Padding comes before background, so the white rounded card is inset 15dp from the sides
        // and the top.
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .padding(top = 15.dp)
                .background(Color.White, RoundedCornerShape(15.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = "提醒频率",
                modifier = Modifier.padding(17.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )


            // Only "0" and "1" select an option, so any other mode value leaves both
            // unselected.
            RadioChooseItem(
                remindModeDefault == "0",
                "2小时内重复触发仅提醒一次",
                remindMode.value == "0",
            ) { remindMode.value = "0" }

            // Selecting writes "1" into the shared remindMode holder, which recomposes both rows
            // so that only this one shows as chosen.
            RadioChooseItem(
                remindModeDefault == "1",
                "每次异常都提醒",
                remindMode.value == "1",
            ) { remindMode.value = "1" }
        }
    }
}
