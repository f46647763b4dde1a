package com.valrovex.mymodule.ui.guard.deviceParameter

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
    // These are the view model's own state objects, so edits in the form land there directly.
    // saveAction reads their .value when it runs, not when this composes.
    val requestStatus by remember { viewModel.requestStatus }
    val isOpen = remember { viewModel.open }
    val time = remember { viewModel.time }

    val times = remember { viewModel.times }
    val defaultTime = remember { viewModel.defaultTime }
    val defaultTimes = remember { viewModel.defaultTimes }

    // Navigation arguments are read once per screen instance. A missing argument becomes an empty
    // string, not null.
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

    // Keyed on Unit, so the config is fetched once when this screen enters composition, not on
    // every recomposition. Retry repeats the same call.
    LaunchedEffect(Unit) {
        viewModel.getT8Config(objectId, pageType)
    }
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
                deviceId = objectId,
                pageType = pageType,
                dataList = listOf(
                    DeviceParameterSecondBean.CareConfigBean().apply {
                        // Every value is sent as a string, keyed by its showType code.
                        showType = "364"
                        showParam = isOpen.value
                    },
                    DeviceParameterSecondBean.CareConfigBean().apply {
                        this.showType = "14"

                        // minutes entered in the form are sent as seconds
                        this.showParam = (time.value.toInt() * 60).toString()
                    },
                    DeviceParameterSecondBean.CareConfigBean().apply {
                        showType = "15"
                        showParam = times.value
                    }
                )
            )
        }
    )
}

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
            // Arguments are positional and most are MutableState<String>, so swapping the default
            // and current values would still compile. Keep this order matching the form's
            // parameter list.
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
            // Here content comes before times, the reverse of DefinedCard's own parameter order.
            DefinedCardContent(title, showDefault, content, times, clickAction)
        }
    }

}

@EnableAllModeView
@Composable
private fun T8AlarmSettingFragmentPreview() {
    XkAppTheme {
        T8AlarmSettingFragmentPreviewContent()
    }
}
