/*
 * Shows a fall-detection sensitivity screen and saves its three settings back through the view
 * model. The screen reads objectId and pageType from the current navigation arguments and asks the
 * model to load the settings once. It then hands the model's three string states to extracted,
 * which draws a switch, preset cards and a save button. UI edits write straight into those shared
 * states, so the save lambda sends whatever the user last chose as three config entries.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Card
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.signBackGround
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.ui.view.SettingEnableCard
import com.valrovex.mymodule.viewModel.SensitiveSettingFragmentViewModel

@Composable
fun SensitiveSettingFragment(
    navHostController: NavHostController,
    model: SensitiveSettingFragmentViewModel = hiltViewModel()
) {
    // Arguments are read only on the first composition and kept. A missing bundle or key yields an
    // empty string rather than null, and that empty value is still passed to the model.
    val objectId by remember {
        mutableStateOf(
            navHostController.currentBackStackEntry?.arguments?.getString("objectId", "") ?: ""
        )
    }
    val pageType by remember {
        mutableStateOf(
            navHostController.currentBackStackEntry?.arguments?.getString("pageType", "") ?: ""
        )
    }
    // Because it is keyed on Unit, the load starts once when the screen enters composition and is
    // not repeated on recomposition.
    LaunchedEffect(Unit) {
        model.getSensitiveSetting(objectId, pageType)
    }
    // The remembered objects are the model's own MutableState instances, so toggles and card taps
    // in extracted change the model's state directly.
    var isOpen = remember {
        model.open
    }

    var remind = remember {
        model.redind
    }
    var alarm = remember {
        model.alarm
    }
    val scope = rememberCoroutineScope()
    // The trailing lambda is the save action. It launches on a scope tied to this composable, so
    // the work is cancelled if the screen leaves composition before it finishes.
    extracted(navHostController, isOpen, remind, alarm) {
        scope.catchLaunch {
            // 76: fall detection switch, 77: reminder seconds, 78: alarm seconds
            if (model.saveSetting(
                    objectId,
                    pageType,
                    listOf(
                        DeviceParameterSecondBean.CareConfigBean().apply {
                            // Each entry pairs a type code with the current string. For example,
                            // choosing the middle preset sends 77 with "40" and 78 with "60".
                            // After a toggle, the switch sends 76 with "1" or "0".
                            showType = "76"
                            showParam = isOpen.value
                        },
                        DeviceParameterSecondBean.CareConfigBean().apply {
                            showType = "77"
                            showParam = remind.value
                        },
                        DeviceParameterSecondBean.CareConfigBean().apply {
                            showType = "78"
                            // The reminder and alarm values are sent even when the switch is off
                            // and the presets are hidden.
                            showParam = alarm.value
                        }
                    )
                )
            ) {
                // On success the screen is popped first and the toast is posted afterwards. On a
                // false result the user stays here with their edits kept.
                navHostController.popBackStack()
                EventBusDealToast.postMes("保存成功")
            }else{
                EventBusDealToast.postMes("保存失败")
            }
        }
    }
}

/**
 * Holds no values of its own: it only reads and writes the three passed states and calls
 * saveAction, so the caller decides where they live.
 */
@Composable
private fun extracted(
    navHostController: NavHostController,
    isOpen1: MutableState<String>,
    remind1: MutableState<String>,
    alarm1: MutableState<String>,
    saveAction: () -> Unit
) {
    ScaffoldWithTopBar(title = "跌倒检测灵敏度设置",
                       startCallBack = { navHostController.popBackStack() }) {
        // The presets are fixed and remembered once. Each holds a title, reminder seconds, alarm
        // seconds and whether to show the default badge, which only the first one does.
        val state = remember {
            listOf(
                SensitiveState(
                    "正常灵敏度", "60", "120",true
                ),
                SensitiveState(
                    "中灵敏度", "40", "60",false
                ),
                SensitiveState(
                    "高灵敏度", "20", "50",false
                )
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The switch ignores the checked value it receives and flips the stored string. "1"
            // becomes "0", and anything else, including an empty string, becomes "1".
            SettingEnableCard("跌倒报警检测", isOpen = isOpen1.value == "1", onCheckedChange = {
                isOpen1.value =
                    if (isOpen1.value == "1") "0" else "1"
            })

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The presets show only while the switch reads "1". Hiding them does not reset the
                // chosen times.
                AnimatedVisibility(visible = isOpen1.value == "1") {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.selectableGroup()
                    ){
                        // A card is selected only when both of its times equal the current states.
                        // With reminder "40" and alarm "60", the middle card is marked. Loaded
                        // values that match no preset, such as "30" and "60", leave every card
                        // unmarked. Tapping a card sets both states together.
                        state.forEach { state->
                            SensitiveCard(
                                state.title,
                                state.time1,
                                state.time2,
                                showDefault = state.isDefault,
                                selected = state.time1 == remind1.value && state.time2 == alarm1.value,
                                onSelected = {
                                    remind1.value = state.time1
                                    alarm1.value = state.time2
                                }
                            )
                        }
                        Text(
                            "推荐使用正常灵敏度，准确性更高，误报率最低",
                            modifier = Modifier
                                .padding(horizontal = 15.dp, vertical = 15.dp)
                                .align(Alignment.CenterHorizontally),
                            color = Color(0xff8b8b8b),
                            fontSize = 13.sp,
                        )
                    }
                }
                // Takes the column's leftover height so the save button is pushed below the
                // presets.
                Spacer(modifier = Modifier.weight(1f))
                DebounceButton(
                    { saveAction() },
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 20.dp)
                        .height(48.dp)
                ) {
                    Text("保存")
                }
            }
        }
    }
}

/**
 * Draws one preset with its title, an optional default badge, a selection icon and two lines built
 * from time1 and time2. It keeps no state and reports taps only through onSelected.
 */
@Composable
private fun SensitiveCard(
    title: String,
    time1: String,
    time2: String,
    showDefault: Boolean,
    selected:Boolean,
    onSelected: () -> Unit
) {
    Card(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .padding(bottom = 10.dp))
    {
        // With Role.RadioButton, the whole padded area becomes the tap target. Together with
        // selectableGroup in the caller, this lets accessibility services treat the cards as one
        // single-choice group.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .selectable(selected = selected,
                            onClick = onSelected,
                            role = Role.RadioButton)
                .padding(17.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    title,
                    modifier = Modifier.padding(end = 8.dp),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                if (showDefault){
                    Text("默认",modifier = Modifier.signBackGround(),
                         color = Color.Black,
                         fontSize = 11.sp,
                         style = TextStyle(fontSize = 11.sp))
                }
                Spacer(Modifier.weight(1f))
                // The icon is the only visual mark of selection and swaps drawables on the
                // selected flag.
                Image(painter = painterResource(id =if (selected) R.mipmap.icon_circle_yellow_select
                else R.mipmap.icon_circle_yellow_unselect),
                      contentDescription = "勾选")
            }
            // Only the two numbers are enlarged and bolded, so the middle preset shows 40 and 60
            // emphasized, each on its own line after the newline.
            Text(
                buildAnnotatedString {
                    append("监测到跌倒后")
                    withStyle(
                        style = SpanStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(time1)
                    }
                    append("秒播报语音提醒\n")
                    append("监测到跌倒后")
                    withStyle(
                        style = SpanStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(time2)
                    }
                    append("秒后设备将自动报警")
                },
                modifier = Modifier.padding(top = 15.dp, bottom = 7.dp),
                color = Color(0xff333333),
                fontSize = 14.sp,
                lineHeight = 30.sp
            )
        }
    }
}

@Preview
@Composable
fun SensitiveSettingFragmentPre() {
    XkAppTheme {

    }
}
