/*
 * Builds the settings screen that turns raise-wrist screen wake on or off and sets its start and
 * end hours, plus the card and bottom-sheet pieces it uses. RaiseHandLightScreenSetting reads
 * objectId and pageType from the navigation arguments, loads the settings once through
 * RaiseHandViewModel, and passes the model's own MutableState objects down to the content. The
 * content writes into those same states, so saveSetting always reads the values just changed. Both
 * the switch and a confirmed time choice save at once; there is no separate save button.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.Image
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.EndIconText
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.SingleListPicker
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.signBackGround
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.RaiseHandViewModel

@Composable
fun RaiseHandLightScreenSetting(
    navHostController: NavHostController,
    model: RaiseHandViewModel = hiltViewModel()
) {
    // getString with a "" default covers a missing key, and the elvis covers a null back stack
    // entry or null arguments, so objectId is never null.
    val objectId = remember{
       mutableStateOf(
           navHostController.currentBackStackEntry?.arguments?.getString("objectId", "") ?: ""
       )
    }
    val pageType = remember{
       mutableStateOf(
           navHostController.currentBackStackEntry?.arguments?.getString("pageType", "") ?: ""
       )
    }
    // Keyed on Unit, so the load runs once each time this composable enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        model.getRaiseHandSetting(objectId.value, pageType.value)
    }
    // These remember the model's state objects themselves, not copies of their values, so writes
    // made further down go straight into the model.
    val requestStatus = remember{model.requestStatus}
    val open = remember{model.open}
    val startTime = remember{model.startTime}
    val endTime = remember{model.endTime}
    // True only while both times equal the model's defaults, e.g. defaults "8"/"22" with current
    // "8"/"22"; changing either hides the default tag. derivedStateOf recomposes readers only when
    // this result flips.
    val showDefault = remember{derivedStateOf { model.defaultStartTime.value == model.startTime.value && model.defaultEndTime.value == model.endTime.value }}
    RaiseHandLightScreenSettingContent(navHostController,
        requestStatus.value,open,startTime,endTime, showDefault.value,{model.getRaiseHandSetting(objectId.value, pageType.value)},
        { model.saveSetting(
            navHostController,
            objectId.value,
            pageType.value,
            listOf(
                DeviceParameterSecondBean.CareConfigBean().apply {
                    // Each bean pairs a type code with one value: the on/off flag here, then the
                    // start hour and the end hour, read from the model when the save runs.
                    showType="232"
                    showParam=model.open.value
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    showType="233"
                    showParam=model.startTime.value
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    showType="234"
                    showParam=model.endTime.value
                }
            ))}
    )
}

@Composable
fun RaiseHandLightScreenSettingContent(
    navHostController: NavHostController,
    requestStatus: NetWorkStatusEnum,
    open:MutableState<String>,
    startTime: MutableState<String>,
    endTime: MutableState<String>,
    showDefault: Boolean,
    retryAction: ()->Unit,
    saveAction: ()->Unit
) {
    // The back action pops this screen without saving; changes are already saved as they happen.
    ScaffoldWithTopBar(
        title = "抬腕亮屏设置",
        startCallBack = { navHostController.popBackStack() },
    ) {
        val view = LocalView.current
        // NetRequestView takes a suspend retry, so the plain retryAction is wrapped, and the
        // wrapper is rebuilt whenever a different retryAction arrives.
        val retry = remember(retryAction) { suspend { retryAction() } }
        NetRequestView(navHostController, requestStatus, retry) {
            // Controls whether the time sheet is composed below the cards.
            val showTimeChoose = remember { mutableStateOf(false) }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The switch flips open before calling this, so saveAction sends the new flag.
                SwitchInColumnCard(Color.White, RoundedCornerShape(15.dp), 15.dp, "抬腕亮屏", open, null){
                    //提交
                    saveAction()
                }
                // Shows the raw stored values with two spaces between them, e.g. "8  22", not
                // formatted as clock times.
                ShowDefaultCard("亮屏时间","${startTime.value}  ${endTime.value}", showDefault){
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    //跳转页面[时间选择]
                    showTimeChoose.value = true
                }
                // The sheet is composed inline at the end of the Column only while the flag is
                // set; it is not a separate modal window.
                if (showTimeChoose.value) {
                    // Text that is not a whole number, such as "" before loading, becomes 0. The
                    // sheet remembers these values only when it is first composed, and because
                    // cancel and confirm both remove it, each opening starts from the current
                    // times.
                    BottomSheetTimeChoose("抬腕亮屏时间", startTime.value.toIntOrNull() ?: 0, endTime.value.toIntOrNull() ?: 0,
                        cancel = {
                            showTimeChoose.value = false
                        }, sureAction ={ start: Int, end: Int ->
                            showTimeChoose.value = false
                            startTime.value = start.toString()
                            endTime.value = end.toString()
                            //提交
                            saveAction()
                        } )
                }
            }
        }

    }
}

// A switch row on a card of the given colour and shape, set in by horizontalPadding on both sides.
// Tapping the switch flips open between "1" and "0", then calls onChange; desc, when given, shows
// under the title.
@Composable
fun SwitchInColumnCard(
    background: Color,
    shape: Shape,
    horizontalPadding: Dp,
    title: String,
    open: MutableState<String>,
    desc: String?,
    onChange: () -> Unit
) {
    // Padding before the background insets the card from the screen edge; padding after it spaces
    // the content inside the card.
    Column(
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .background(background, shape)
            .padding(17.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(title, color = Color(0XFF333333), fontSize = 14.sp)
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(
                    id = if (open.value == "1") com.valrovex.mymodule.R.mipmap.img_switch_open
                    else com.valrovex.mymodule.R.mipmap.img_switch_close
                ),
                contentDescription = "switch",
                modifier = Modifier.debouncedClickable(supportIndication = false) {
                    // Any value other than "1", including "" before loading, turns into "1".
                    open.value = if (open.value == "1") "0" else "1"
                    onChange()
                }
            )
        }
        if (desc != null) Text(desc, color = Color(0XFF8B8B8B), fontSize = 12.sp)
    }
}

@Composable
fun ShowDefaultCard(title: String, endStr: String, showDefault: Boolean=true, clickAction:()-> Unit) {
    // Same two-step padding as the switch card: outer inset, then inner spacing on the white
    // rounded background.
    Row(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .background(Color.White, RoundedCornerShape(15.dp))
            .padding(17.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, color = Color(0XFF333333), fontSize = 14.sp)
        Spacer(modifier = Modifier.weight(1f))
        // The "默认" tag appears only while showDefault is true, between the title and the value.
        if (showDefault)
            Text(
                "默认",
                modifier = Modifier.signBackGround(),
                color = Color.Black,
                fontSize = 11.sp,
                style = TextStyle(fontSize = 11.sp)
            )
        // The whole value-and-arrow area is the tap target that calls clickAction.
        EndIconText(
            icon = R.mipmap.img_enter,
            endDes = endStr,
            onClick = { clickAction() },
            startPadding = Modifier.padding(start = 5.dp, end = 5.dp),
            endDesAlpha = Color(0XFF333333),
            endTextSize = 14.sp
        )
    }
}

/**
 * Shows two hour pickers side by side with cancel and confirm. Picks live only in local state
 * until confirm; cancel drops them and leaves the caller's values as they were.
 */
@Composable
fun BottomSheetTimeChoose(title: String, current1: Int, current2: Int, showItem: Int=3, cancel: () -> Unit, sureAction: (Int,Int) -> Unit) {
    // Keyed on nothing, so later changes to current1 or current2 do not reset these while the
    // sheet stays composed.
    val state = remember { mutableStateOf(current1) }
    val state1 = remember { mutableStateOf(current2) }
    // navigationBarsPadding keeps the content clear of the system navigation bar, and the clip
    // rounds only the top two corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .clip(RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp))
            .background(Color.White)
            .defaultMinSize(minHeight = 286.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                "取消", modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .debouncedClickable(onClick = { cancel() }),
                color = Color(0XFFB5B5B5), fontSize = 14.sp
            )
            Text(
                title,
                modifier = Modifier
                    .weight(1f),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Confirm hands back both current picks, whether or not they were changed; the caller
            // decides whether to close the sheet.
            Text(
                text = "确定",
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .debouncedClickable(onClick = {
                        sureAction(state.value, state1.value)
                    }),
                color = Color.Black,
                fontSize = 14.sp
            )
        }
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top){
            // The label list has 25 entries, 0 through 24, and position i holds hour i, e.g. 7
            // gives "07:00". choose gets the held value and onDateSelected writes the reported one
            // back into state.
            SingleListPicker(
                Modifier.width(100.dp),
                (0..24).map {
                    it.toString().padStart(2,'0').plus(":00")
                }, { it }, choose =state.value, showItem =showItem
            , startSuffix = "", splitLineFull = false, onDateSelected =  {state.value = it })
            Text("至", modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = 15.dp))
            // Same 25 labels as the start picker, but this one reads and writes state1, so the two
            // picks change independently.
            SingleListPicker(
                Modifier.width(100.dp),
                (0..24).map {
                    it.toString().padStart(2,'0').plus(":00")
                }, { it }, choose =state1.value, showItem =showItem
                , startSuffix = "", splitLineFull = false, onDateSelected =  {state1.value = it })
        }

    }
}

/**
 * Design-time preview with both pickers starting at 1 and no-op callbacks.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun BottomSheetTimeChoosePre() {
    BottomSheetTimeChoose("抬腕亮屏时间", 1, 1, 3,
        cancel = {}, sureAction = { _, _ ->
        })
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun RaiseHandLightScreenSettingPreview() {
    XkAppTheme {
        
    }
}
