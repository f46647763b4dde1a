/*
 * Shout alarm settings screen in Compose, driven by a SoundAlarmViewModel. The public entry reads
 * the objectId, pageType and deviceType navigation arguments and asks the view model to load the
 * config once. It then hands the view model's state holders to a private overload. That overload
 * wraps the content in a top-bar scaffold and a network-status view whose retry repeats the load.
 * itemTimes and itemSensitivity are matching cards: each shows one bean's value and a default
 * badge, and passes the current bean to a caller-supplied chooser when tapped.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.SoundAlarmViewModel

/**
 * 喊话报警设置
 */
@Composable
fun SoundAlarmFragment(
    navHostController: NavHostController,
    viewModel: SoundAlarmViewModel = hiltViewModel()
) {
    // Each argument is read once from the current back-stack entry and kept by remember, so later
    // recompositions reuse it. A missing entry or argument becomes an empty string rather than
    // null.
    val objectId = remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("objectId") ?: "") }
    val pageType = remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("pageType") ?: "") }
    val deviceType = remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("deviceType") ?: "") }

    // Keyed on Unit, so the load runs once when the screen enters composition and not on
    // recomposition; later reloads go through the query lambda below.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.getSoundConfig(objectId.value, pageType.value,deviceType.value)
    })
    // remember keeps the view model's own MutableState objects, not copies of their values, so the
    // cards below read the same state that the view model fills in.
    val isOpen = remember { viewModel.isOpen }
    // Only request is unwrapped with .value here, giving the private overload a plain
    // NetWorkStatusEnum; the others stay as state holders.
    val repuest = remember { viewModel.request }
    val tip1 = remember { viewModel.tip1 }
    val tip2 = remember { viewModel.tip2 }
    val tip3 = remember { viewModel.tip3 }
    val tip4 = remember { viewModel.tip4 }
    val tip5 = remember { viewModel.tip5 }
    val tip6 = remember { viewModel.tip6 }
    val tip7 = remember { viewModel.tip7 }
    val tip8 = remember { viewModel.tip8 }
    val callKeyWordTimes = remember { viewModel.callKeyWordTimes }
    val callKeyWordSensitivity = remember { viewModel.callKeyWordSensitivity }
    // The last two lambdas become query and save. The reload passes all three arguments, while
    // saveSetting receives the nav controller, objectId and pageType but not deviceType.
    SoundAlarmFragment(
        navHostController,
        viewModel,
        repuest.value,
        isOpen,
        tip1,
        tip2,
        tip3,
        tip4,
        tip5,
        tip6,
        tip7,
        tip8,
        callKeyWordTimes,
        callKeyWordSensitivity,
        { viewModel.getSoundConfig(objectId.value, pageType.value ,deviceType.value) },
        { viewModel.saveSetting(navHostController, objectId.value, pageType.value) }
    )
}

/**
 * Overload that takes everything explicitly and adds the scaffold and request-status wrapper
 * around SoundAlarmContent.
 */
@Composable
private fun SoundAlarmFragment(
    controller: NavHostController,
    model: SoundAlarmViewModel,
    nwse: NetWorkStatusEnum,
    isOpen: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip1: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip2: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip3: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip4: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip5: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip6: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip7: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip8: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    callKeyWordTimes: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    callKeyWordSensitivity: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    query: () -> Unit,
    save: () -> Unit
) {
    // The current View from LocalView is passed on to SoundAlarmContent under the name context.
    val context = LocalView.current
    // The top bar's start action pops the back stack, leaving this screen.
    ScaffoldWithTopBar(
        title = "喊话报警设置",
        startCallBack = { controller.popBackStack() }) {
        // retryAction is the same query lambda used for reloading, so a retry repeats
        // getSoundConfig with the remembered arguments.
        NetRequestView(status = nwse, navHostController = controller, retryAction = query) {
            SoundAlarmContent(
                save,
                callKeyWordTimes,
                callKeyWordSensitivity,
                isOpen,
                tip1,
                tip5,
                tip2,
                tip3,
                tip4,
                tip6,
                tip7,
                tip8,
                model,
                context
            )
        }
    }
}

/**
 * Preview of the full screen; a freshly remembered nav controller carries none of the three
 * arguments, so each falls back to an empty string.
 */
@Preview
@Composable
fun SoundAlarmFragmentPre() {
    XkAppTheme {
        SoundAlarmFragment(navHostController = rememberNavController())
    }
}

/**
 * Previews the times card with a null bean: the badge is invisible, the value text is empty and
 * the hint shows the fallback count.
 */
@Preview
@Composable
fun itemTimesPre() {
    itemTimes(callKeyWordTimes = remember {
        mutableStateOf(null)
    }) {
    }
}

/**
 * Card row for the alarm count. Tapping passes whatever bean is current to gotoChoose, including
 * null when nothing has loaded yet.
 */
@Composable
fun itemTimes(callKeyWordTimes: MutableState<DeviceParameterSecondBean.CareConfigBean?>, gotoChoose: (DeviceParameterSecondBean.CareConfigBean?) -> Unit) {
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 15.dp)) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text("喊话报警次数", fontSize = 16.sp, color = Color.Black)
                // weight(1f) makes this inner row take the remaining width after the title, so the
                // tap area and the right-aligned badge, value and arrow reach the card's right
                // edge.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .debouncedClickable(onClick = { gotoChoose(callKeyWordTimes.value) }),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The badge is hidden with alpha 0 instead of being left out, so it keeps its
                    // space and the value does not shift. It shows only when the bean is non-null
                    // and isDefaultOrNot() is true.
                    Text(
                        text = "默认",
                        textAlign = TextAlign.Center,
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        color = Color.Black,
                        modifier = Modifier
                            .alpha(if (callKeyWordTimes.value != null && callKeyWordTimes.value!!.isDefaultOrNot()) 1f else 0f)
                            .clip(RoundedCornerShape(topStartPercent = 50, bottomEndPercent = 50, bottomStartPercent = 50))
                            .background(Color(0xffffd348))
                            .padding(
                                horizontal = 8.dp
                            )
                    )
                    SpacerShow(width = 5.dp)
                    // Appends the count unit to showParam, for example "3" becomes "3次"; with no
                    // bean the text is empty.
                    Text(
                        text = callKeyWordTimes.value?.let { "${it.showParam}次" } ?: "",
                        fontSize = 16.sp,
                        color = Color.Black
                    )
                    SpacerShow(width = 5.dp)
                    Image(painter = painterResource(id = R.mipmap.img_enter), "图片")
                }
            }
            // Fixed gap between the title row and the hint box.
            SpacerShow(height = 16.dp)
            // The hint embeds the current count, falling back to "2" when the bean or its
            // showParam is null. For example, showParam "4" yields "...喊出 4 次...".
            Text(
                modifier = Modifier
                    .background(Color(0xfffff4e1), shape = RoundedCornerShape(10.dp))
                    .padding(10.dp),
                text = "15秒内对设备喊出 ${callKeyWordTimes.value?.showParam?:"2"} 次有效报警关键词后启动报警。喊话报警次数推荐2次，避免出现误报情况。",
                color = Color(0xfff57d3f),
                fontSize = 13.sp
            )
        }
    }
}

/**
 * Same layout as itemTimes for sensitivity. Here the white background sits on the title row
 * instead of the whole column, and content is start-aligned.
 */
@Composable
fun itemSensitivity(callKeyWordSensitivity: MutableState<DeviceParameterSecondBean.CareConfigBean?>, gotoChoose: (DeviceParameterSecondBean.CareConfigBean?) -> Unit) {
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 15.dp)) {
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.background(Color.White),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
            ) {
                Text("喊话报警灵敏度", fontSize = 16.sp, color = Color.Black)
                Row(modifier = Modifier
                    .weight(1f)
                    .debouncedClickable(onClick = { gotoChoose(callKeyWordSensitivity.value) }),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "默认",
                        textAlign = TextAlign.Center,
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        color = Color.Black,
                        modifier = Modifier
                            .alpha(if (callKeyWordSensitivity.value != null && callKeyWordSensitivity.value!!.isDefaultOrNot()) 1f else 0f)
                            .clip(RoundedCornerShape(topStartPercent = 50, bottomEndPercent = 50, bottomStartPercent = 50))
                            .background(Color(0xffffd348))
                            .padding(
                                horizontal = 8.dp
                            )
                    )
                    SpacerShow(width = 5.dp)
                    // Shows showParam as is, with no unit appended, and an empty string when no
                    // bean is loaded.
                    Text(text = callKeyWordSensitivity.value?.showParam ?: "", fontSize = 16.sp, color = Color.Black)
                    SpacerShow(width = 5.dp)
                    Image(painter = painterResource(id = R.mipmap.img_enter), "图片")
                }
            }
            // Plain Spacer with a fixed 15dp height, where the times card uses SpacerShow with
            // 16dp.
            Spacer(modifier = Modifier.height(15.dp))
            // Static hint; unlike the times card it does not depend on the loaded value.
            Text(
                modifier = Modifier
                    .background(Color(0xfffff4e1), shape = RoundedCornerShape(10.dp))
                    .padding(10.dp),
                text = "报警关键词识别灵敏度越高，越容易触发报警，误报也会增多；报警关键词识别灵敏度越低，误报会减少，但识别率降低，不容易触发报警。",
                color = Color(0xfff57d3f),
                fontSize = 13.sp
            )
        }
    }
}
