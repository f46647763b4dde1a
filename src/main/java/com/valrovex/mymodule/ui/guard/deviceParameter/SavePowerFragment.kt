/*
 * Renders a power-saving settings screen in Compose and sends the chosen mode back through the
 * view model. SavePowerFragment reads objectId and pageType from the current back-stack entry,
 * asks the view model to load the setting, and passes the view model's showParam state and request
 * status to SavePowerFragmentContent. The content maps showParam string codes onto a switch and
 * two radio-style cards: "3" means off, "2" selects the first card and "1" the second. Every edit
 * writes straight into the shared showParam state, and saving wraps its current value in one
 * CareConfigBean for saveSetting.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.signBackGround
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.ui.view.SettingEnableCard
import com.valrovex.mymodule.viewModel.SavePowerFragmentViewModel

/**
 * 省电模式设置页面
 */
@Composable
fun SavePowerFragment(
    navHostController: NavHostController,
    model: SavePowerFragmentViewModel = hiltViewModel(),
) {
    // Read once, on first composition, from the current back-stack entry's arguments; a missing
    // entry, bundle or key all collapse to "", which is then sent to the view model as is.
    val objectId =
        remember {
            mutableStateOf(
                navHostController.currentBackStackEntry?.arguments?.getString("objectId", "")
                    ?: "",
            )
        }
    // Same lookup as objectId. Both values stay fixed for the life of this composition, so the
    // load and the save always use the same pair.
    val pageType =
        remember {
            mutableStateOf(
                navHostController.currentBackStackEntry?.arguments?.getString("pageType", "")
                    ?: "",
            )
        }
    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition, so the setting is fetched only once unless the user retries.
    LaunchedEffect(Unit) {
        model.getSavePowerSetting(objectId.value, pageType.value)
    }
    // The MutableState object itself is kept, not its value, so SavePowerFragmentContent can write
    // the user's choice straight into the view model's state.
    val showParam = remember {
        model.showParam
    }
    // Only requestStatus.value is passed down, so changes to the status recompose this function as
    // well as the content.
    val requestStatus = remember {
        model.requestStatus
    }
    SavePowerFragmentContent(navHostController,requestStatus.value, showParam, {
        /*
        * 重新请求数据
        * */
        model.getSavePowerSetting(objectId.value,pageType.value)
    }) {
        /*
        * 保存
        * */
        model.saveSetting(
            navHostController,objectId.value,pageType.value,
            listOf(
                DeviceParameterSecondBean.CareConfigBean().apply {
                    // The list holds a single bean, and the existing comment marks this code as
                    // the power-saving entry.
                    this.showType = "227"//省电模式
                    // The value is read at click time, so the save carries the latest selection,
                    // including "3" when the switch is off.
                    this.showParam = model.showParam.value
                }
            )
        )
    }
}


/**
 * Holds no state of its own. It reads and writes the caller's showParam and reports retry and save
 * through the two callbacks.
 */
@Composable
fun SavePowerFragmentContent(
    navHostController: NavHostController,
    request: NetWorkStatusEnum,
    showParam: MutableState<String>,
    retryAction:()-> Unit,
    saveAction:()-> Unit,
) {
    // The back action only pops the back stack, so any unsaved selection is dropped.
    ScaffoldWithTopBar(
        title = "省电模式设置",
        startCallBack = {
            navHostController.popBackStack()
        }
    ) {
        /*
        * 是否开启
        * */
        val isOpen = remember {
            // True for every value except "3", including "" before the load finishes. In that case
            // the switch shows on while neither card is selected.
            derivedStateOf {
                showParam.value != "3"
            }
        }
        /*
        * 是否选中第一个
        * */
        val chooseOne = remember {
            // Matches only "2", so at most one of chooseOne and chooseTwo is true at a time.
            derivedStateOf {
                showParam.value == "2"
            }
        }
        /*
        * 是否选中第二个
        * */
        val chooseTwo = remember {
            // Matches only "1". Any other code, such as "", leaves both cards unselected.
            derivedStateOf {
                showParam.value == "1"
            }
        }

        // Wraps the plain callback in a suspend lambda to match what NetRequestView takes. It is
        // rebuilt only when a different retryAction instance arrives.
        val retry = remember(retryAction) {
            suspend {
                retryAction()
            }
        }
        // Receives the request status and the retry action together with the settings content.
        NetRequestView(navHostController = navHostController,request,retry) {
            Column {
                // Toggling depends on the current state rather than the switch's new value. On, it
                // writes "3"; off, it writes "2". Turning the mode back on therefore always
                // selects the first card, for example "1" → "3" → "2".
                SettingEnableCard(
                    title = "省电模式设置",
                    isOpen = isOpen.value,
                    onCheckedChange = {
                        showParam.value = if (isOpen.value) {
                            "3"
                        } else {
                            "2"
                        }
                    }
                )
                // The cards are composed only while the mode is on, so switching off removes them
                // and their selection UI.
                if (isOpen.value) {
                    // selectableGroup marks the two selectable cards below as one radio group for
                    // accessibility.
                    Column(
                        modifier = Modifier
                            .selectableGroup()
                    ) {
                        //睡眠模式
                        Card(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp)
                                .padding(bottom = 10.dp)
                        ) {
                            // The whole padded column is the click target. A click writes "2", and
                            // Role.RadioButton exposes it as a radio option.
                            Column(
                                modifier = Modifier
                                    .selectable(
                                        selected = chooseOne.value,
                                        onClick = {
                                            showParam.value = "2"
                                        },
                                        role = Role.RadioButton
                                    )
                                    .padding(17.dp)
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = "睡眠模式",
                                        modifier = Modifier.padding(end = 8.dp),
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                    )
                                    Text(
                                        text = "默认",
                                        modifier = Modifier
                                            .signBackGround(),
                                        color = Color.Black,
                                        fontSize = 11.sp,
                                        style = TextStyle(
                                            fontSize = 11.sp,
                                        )
                                    )
                                    // The weighted spacer takes the free width and pushes the
                                    // indicator icon to the row's end.
                                    Spacer(modifier = Modifier.weight(1f))
                                    // The icon only mirrors chooseOne. It has no description
                                    // because the selectable modifier already reports the selected
                                    // state.
                                    Image(
                                        painter = painterResource(if (chooseOne.value) R.mipmap.icon_circle_yellow_select else R.mipmap.icon_circle_yellow_unselect),
                                        contentDescription = null
                                    )

                                }
                                Text(
                                    text = "手表检测到睡眠后，会自动进入休眠，此时手表不上传数据，无法通话，可以SOS报警。检测到起床后，会自动退出休眠状态，此时可通话，数据也会定时上传。",
                                    modifier = Modifier.padding(top = 15.dp, bottom = 7.dp),
                                    color = Color(0xFF333333),
                                    fontSize = 14.sp,
                                    lineHeight = 30.sp,
                                )
                            }
                        }

                        //睡眠模式+放置模式
                        Card(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp)
                                .padding(bottom = 10.dp)
                        ) {
                            // Same pattern as the first card, but a click writes "1" and the
                            // selection follows chooseTwo.
                            Column(
                                modifier = Modifier
                                    .selectable(
                                        selected = chooseTwo.value,
                                        onClick = {
                                            showParam.value = "1"
                                        },
                                        role = Role.RadioButton
                                    )
                                    .padding(17.dp)
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = "睡眠模式+放置模式（功耗更低）",
                                        modifier = Modifier.padding(end = 8.dp),
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                    )
                                    Spacer(modifier = Modifier.weight(1f))
                                    Image(
                                        painter = painterResource(if (chooseTwo.value) R.mipmap.icon_circle_yellow_select else R.mipmap.icon_circle_yellow_unselect),
                                        contentDescription = null
                                    )

                                }
                                Text(
                                    text = "手表检测到睡眠或放置后，会自动进入休眠，此时手表不上传数据，无法通话，可以SOS报警。检测到起床或佩戴手表后，会自动退出休眠状态，此时可通话，数据也会定时上传。",
                                    modifier = Modifier.padding(top = 15.dp, bottom = 7.dp),
                                    color = Color(0xFF333333),
                                    fontSize = 14.sp,
                                    lineHeight = 30.sp,
                                )
                            }
                        }

                    }
                }

                // Inside the Column this weighted spacer fills the leftover height and pushes the
                // save button to the bottom. The button calls saveAction, and DebounceButton
                // handles repeated taps.
                Spacer(modifier = Modifier.weight(1f))
                //保存按钮
                DebounceButton(
                    onClick = {
                        saveAction()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 20.dp)
                        .height(48.dp),
                ) {

                }
            }
        }
    }
}


@Preview
@Composable
private fun SavePowerFragmentPreview() {
    XkAppTheme {
    }
}
