/*
 * Reads route arguments, asks the view model to load a configuration once, and renders it through
 * a top-bar scaffold, a network-status wrapper and a form. The view model's MutableState holders
 * are passed down as objects, so edits in the form change the same state that the save action
 * reads when it runs. Saving packs three CareConfigBean entries into a list and hands them to
 * setT8Config with the navigation controller. DefinedCard is a separate card with a title, an
 * optional badge, a clickable value and a tinted note. The preview shows the content with fixed
 * sample values in light and dark modes.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.EndIconText
import com.valrovex.basemodule.util.signBackGround
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.T8SettingFragmentViewModel

@Composable
fun T8AlarmSettingFragment(
    navHostController: NavHostController,
    viewModel: T8SettingFragmentViewModel = hiltViewModel()
) {
    // Only the State holder is remembered, and `by` reads its value, so a change to the request
    // status recomposes this screen.
    val requestStatus by remember { viewModel.requestStatus }
    // These are kept as MutableState objects rather than unwrapped values, so the form can write
    // to them and saveAction reads `.value` at click time, not at composition time.
    val isOpen = remember { viewModel.open }
    val time = remember { viewModel.time }

    val times = remember { viewModel.times }
    val defaultTime = remember { viewModel.defaultTime }
    val defaultTimes = remember { viewModel.defaultTimes }

    // The remember captures the argument on first composition and never reads it again; a missing
    // back stack entry, bundle or key gives "".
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

    // The Unit key runs this load once when the screen enters composition; retryAction repeats the
    // same call with the same objectId and pageType.
    LaunchedEffect(Unit) {
        viewModel.getT8Config(objectId, pageType)
    }
    // deviceType and deviceIterationNumber go only to the form and are not part of the saved list.
    val deviceType by remember {
        mutableStateOf(
            navHostController.currentBackStackEntry?.arguments?.getString("deviceType", "") ?: ""
        )
    }
    val deviceIterationNumber by remember {
        mutableStateOf(
            navHostController.currentBackStackEntry?.arguments?.getString("deviceIterationNumber", "")
                ?: ""
        )
    }

    T8AlarmSettingFragmentContent(
        navHostController = navHostController,
        requestStatus = requestStatus,
        isOpen = isOpen,
        time = time,
        deviceType = deviceType,
        deviceIterationNumber = deviceIterationNumber,
        times = times,
        defaultTime = defaultTime,
        defaultTimes = defaultTimes,
        retryAction = { viewModel.getT8Config(objectId, pageType) },
        saveAction = {
            viewModel.setT8Config(
                navHostController = navHostController,
                careObjectId = objectId,
                pateType = pageType,
                list = listOf(
                    DeviceParameterSecondBean.CareConfigBean().apply {
                        // isOpen.value is sent unchanged as the parameter string.
                        showType = "364"
                        showParam = isOpen.value
                    },
                    DeviceParameterSecondBean.CareConfigBean().apply {
                        // Worked example: with time "4" the saved parameter is "240"; a value that
                        // toInt cannot parse throws here, before setT8Config is called.
                        this.showType = "14"

                        // minutes entered in the form are sent as seconds
                        this.showParam = (time.value.toInt() * 60).toString()
                    },
                    DeviceParameterSecondBean.CareConfigBean().apply {
                        showType = "15"
                        // times.value is sent as typed, with no unit conversion.
                        showParam = times.value
                    }
                )
            )
        }
    )
}

/**
 * Holds no state of its own; every value and action comes from the caller, which lets the preview
 * drive it with fixed data.
 */
@Composable
/*无生命活动提醒/报警设置页面*/
fun T8AlarmSettingFragmentContent(
    navHostController: NavHostController,
    requestStatus: NetWorkStatusEnum,
    isOpen: MutableState<String>,
    time: MutableState<String>,
    deviceType:String,
    deviceIterationNumber:String,
    times: MutableState<String>,
    defaultTime: MutableState<String>,
    defaultTimes: MutableState<String>,
    retryAction: () -> Unit,
    saveAction: () -> Unit
) {
    ScaffoldWithTopBar(
        title = "无生命活动提醒/报警设置",
        startCallBack = { navHostController.popBackStack() }) {
        NetRequestView(
            navHostController = navHostController,
            status = requestStatus,
            retryAction = retryAction
        ) {
            // The arguments are positional, and defaultTime comes before time and defaultTimes
            // before times. Because they share one type, a reordered form signature would swap
            // values without a compile error.
            T8AlarmSettingFragmentForm(
                isOpen,
                defaultTime,
                time,
                deviceType,
                deviceIterationNumber,
                defaultTimes,
                times,
                saveAction
            )
        }
    }
}
/**
 * Lays out the title at the top start and the value row at the top end, with the note placed below
 * the title.
 */
@Composable
fun DefinedCard(
    title: String,
    showDefault: Boolean,
    times: String,
    content: String?,
    clickAction: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 10.dp)
    ) {
        ConstraintLayout(modifier = Modifier
            .padding(15.dp)
            .fillMaxWidth()) {
            // defaultRef is only attached when the badge is shown; otherwise it stays unused.
            val (titleRef, defaultRef, lineRef, contentRef) = createRefs()

            Text(text =title,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                color = Color.Black,
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
            )
            // The badge is tied to lineRef's top, bottom and start, so it sits just left of the
            // value row and is centred on it vertically.
            if (showDefault){
                Text( text = "默认",
                    fontSize = 11.sp,
                    color = Color.Black,
                    style = TextStyle(fontSize = 11.sp),
                    modifier = Modifier
                        .signBackGround()
                        .constrainAs(defaultRef) {
                            top.linkTo(lineRef.top)
                            bottom.linkTo(lineRef.bottom)
                            end.linkTo(lineRef.start)
                        }
                )
            }

            Row(
                modifier = Modifier
                    .constrainAs(lineRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                EndIconText(
                    endTextSize = 15.sp,
                    endDesAlpha = Color(0xFF333333),
                    contentPadding = Modifier.padding(start = 5.dp, end = 5.dp),
                    icon = R.mipmap.img_enter,
                    endDes = times,
                    onClick = {
                        try {
                            clickAction()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    },
                )
            }

            // A null content still draws the tinted box. Background comes before padding, so the
            // colour also fills the padded area.
            Text(text = content ?: "",
                fontSize = 13.sp,
                color = Color(0xFFF57D3F),
                modifier = Modifier
                    .background(Color(0xFFFFF4DE))
                    .padding(vertical = 5.dp,horizontal = 10.dp)
                    .constrainAs(contentRef) {
                        // The note sits 15dp below the title. Because it is tied to both parent
                        // edges, a short note is centred horizontally.
                        top.linkTo(titleRef.bottom,15.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
        }
    }

}

/**
 * The preview annotations are applied through EnableAllModeView, so this one function yields both
 * the light and the dark preview.
 */
@EnableAllModeView
@Composable
private fun T8AlarmSettingFragmentPreview() {
    XkAppTheme {
        T8AlarmSettingFragmentPreviewContent()
    }
}

/** Shows light and dark previews of what it marks. */
@Preview(name = "light")
@Preview(name = "dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
annotation class EnableAllModeView

/** The content with sample settings and no actions. */
@Composable
private fun T8AlarmSettingFragmentPreviewContent() {
    // The samples map by position to isOpen "1", time "4", deviceType "0", deviceIterationNumber
    // "6", times "3", defaultTime "3" and defaultTimes "60". The status is INIT and the retry and
    // save actions do nothing.
    T8AlarmSettingFragmentContent(
        rememberNavController(),
        NetWorkStatusEnum.INIT,
        remember { mutableStateOf("1") },
        remember { mutableStateOf("4") },
        "0",
        "6",
        remember { mutableStateOf("3") },
        remember { mutableStateOf("3") },
        remember { mutableStateOf("60") },
        {},
        {},
    )
}
