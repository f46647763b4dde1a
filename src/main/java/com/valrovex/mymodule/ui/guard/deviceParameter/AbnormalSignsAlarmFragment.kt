/*
 * Shows and edits the abnormal-signs alarm settings for one device. The outer composable takes the
 * device id from the navigation arguments and the shared state from the view model, and it starts
 * the type-3 query. It passes the state, plus callbacks to reload and to save, to a stateless
 * content layer. That layer wraps the body in a top bar and a network-status view that offers a
 * retry. Saving sends the current config to the view model as JSON.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig
import com.valrovex.mymodule.bean.response.MonitorConfigDefaultBean
import com.valrovex.mymodule.viewModel.TzViewModel

@Composable
fun AbnormalSignsAlarmFragment(
    navHostController: NavHostController,
    model: TzViewModel = hiltViewModel()
) {
    // Read once and falls back to an empty string when the argument is absent, so the query still
    // runs with that id.
    val deviceId = remember {
        navHostController.currentBackStackEntry?.arguments?.getString("deviceId") ?: ""
    }
    // Delegating to the view model's state object makes this screen recompose whenever the view
    // model updates the request status.
    var request by remember { model.request }
    // Kept as the MutableState itself, so the body can edit it in place and save reads the latest
    // edits.
    val tzASignAlarmConfig = remember { model.tzASignAlarmConfig }

    // 3 selects the abnormal-signs alarm configuration
    LaunchedEffect(deviceId) {
        model.getQuery(deviceId, 3)
    }
    var defaultConfig by remember { model.defaultConfig }
    AbnormalSignsAlarmFragmentContent(
        navHostController,
        request,
        tzASignAlarmConfig,
        defaultConfig,
        { model.getQuery(deviceId, 3) },
        {

            // The config is serialized when the user clicks save, not when the screen is composed;
            // the third and fifth arguments are null.
            model.saveSomeOption(
                navHostController,
                deviceId,
                null,
                Gson().toJson(tzASignAlarmConfig.value),
                null
            )
        })
}

@Composable
fun AbnormalSignsAlarmFragmentContent(
    navHostController: NavHostController,
    request: NetWorkStatusEnum,
    tzASignAlarmConfig: MutableState<TzASignAlarmConfig?>,
    bean: MonitorConfigDefaultBean?,
    query: () -> Unit,
    save: () -> Unit
) {
    // The back arrow only pops the back stack and does not save.
    val onArrowClick: () -> Unit = {
        navHostController.popBackStack()
    }

    // Keyed on the isOpen value, so the derived state is rebuilt when that value changes; only
    // 1 counts as open, and a null config reads as closed.
    val isOpen = remember(tzASignAlarmConfig.value?.isOpen) {
        derivedStateOf {
            tzASignAlarmConfig.value?.isOpen == 1
        }
    }
    // Replaces every hyphen, so "08:00-20:00" shows as "08:00~20:00"; a null period gives an empty
    // string.
    val timeDesc = remember(key1 = tzASignAlarmConfig.value?.timePeriod) {
        derivedStateOf {
            tzASignAlarmConfig.value?.timePeriod?.replace("-", "~") ?: ""
        }
    }

    ScaffoldWithTopBar(
        title = "体征异常报警设置",
        startCallBack = onArrowClick
    ) {
        // Retry reruns the same type-3 query used on first load.
        NetRequestView(
            navHostController = navHostController,
            status = request,
            retryAction = { query() }
        ) {
            AbnormalSignsAlarmFragmentBody(
                tzASignAlarmConfig = tzASignAlarmConfig,
                isOpen = isOpen,
                save = save,
                bean = bean,
                timeDesc = timeDesc
            )
        }
    }
}


/**
 * The preview renders only an empty theme.
 */
@Composable
private fun AbnormalSignsAlarmFragmentPreview() {
    XkAppTheme { }
}
