/*
 * Builds a settings screen for one device's breathing abnormality alarm, with an entry composable
 * that connects a TzViewModel to a stateless content composable. On first composition the entry
 * asks the view model to query the device's configuration. It then passes the view model's config,
 * request status and default-config states down to the content. The content derives the open flag
 * and time period from that shared config and wraps the body in a top-bar scaffold and a network
 * status view. Saving serializes the current config with Gson and hands it to the view model.
 * TzDefineCard draws one selectable option card.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.google.gson.Gson
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig
import com.valrovex.mymodule.bean.response.MonitorConfigDefaultBean
import com.valrovex.mymodule.viewModel.TzViewModel

/**
 * 呼吸异常报警设置
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun TzBreakAbnormalFragment(
    navHostController: NavHostController,
    model: TzViewModel = hiltViewModel()
) {
    // Remembers the view model's state object itself rather than a snapshot, so reads of .value
    // further down still track updates. request and defaultConfig below use the same pattern.
    val tzASignAlarmConfig = remember {
        model.tzASignAlarmConfig
    }

    val request = remember {
        model.request
    }

    // Reads the route argument once and falls back to an empty string when the entry or argument
    // is absent. Being remembered, it is not re-read on recomposition.
    val deviceId = remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("deviceId", "")?:"")
    }

    // The Unit key runs this query once when the screen enters composition, not on recomposition.
    // The retry path in the content repeats the same call with the same arguments.
    LaunchedEffect(key1 = Unit, block = {
        model.getQuery(deviceId.value, 4)
    })

    val defaultConfig = remember {
        model.defaultConfig
    }

    // The save lambda serializes tzASignAlarmConfig.value at click time, so it sends whatever
    // edits the child composables have written into the shared state by then.
    TzBreakAbnormalFragmentContent(
        navHostController,
        request.value,
        tzASignAlarmConfig,
        defaultConfig.value,
        query = {
            model.getQuery(deviceId.value, 4)
        },
        save = {
            model.saveSomeOption(
                navHostController,
                deviceId = deviceId.value,
                breathAlarmConfig =  Gson().toJson(tzASignAlarmConfig.value)
            )
        }
    )
}

@Composable
fun TzBreakAbnormalFragmentContent(
    navHostController: NavHostController,
    requestStatus: NetWorkStatusEnum,
    config: MutableState<TzASignAlarmConfig?>,
    bean: MonitorConfigDefaultBean?,
    query: () -> Unit,
    save: () -> Unit
) {
    // Keyed on config.value, so replacing the config object rebuilds this derived state. A null
    // config counts as not open, and only isOpen == 1 counts as open.
    val isOpen = remember(config.value) {
        derivedStateOf {
            config.value?.isOpen == 1
        }
    }

    // Follows the same key rule as isOpen. A null config or a null timePeriod both yield an empty
    // string.
    val timePeriod = remember(config.value) {
        derivedStateOf {
            config.value?.timePeriod ?: ""
        }
    }

    ScaffoldWithTopBar(
        title = "呼吸异常报警设置",
        startCallBack = { navHostController.popBackStack() }
    ) {
        // requestStatus comes from the view model's request state, and retryAction reruns the
        // original query.
        NetRequestView(
            status = requestStatus,
            navHostController = navHostController,
            retryAction = {
                query.invoke()
            }
        ) {
            TzBreakAbnormalColumnContent(config, isOpen, bean, save, timePeriod)
        }
    }
}

@Composable
internal fun TzDefineCard(
    title: String,
    showDefault: Boolean,
    desc1: String,
    desc2: String,
    choose: Boolean,
    clickEvent: () -> Unit
) {
    // The whole card is the click target, with debouncing against rapid repeated taps. That is why
    // the radio button below needs no handler of its own.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .padding(top = 10.dp)
            .debouncedClickable {
                clickEvent.invoke()
            }
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(15.dp)
                .fillMaxWidth()
        ) {
            val (titleRef, descRef, chooseRef) = createRefs()

            // Appends the default marker only when showDefault is true.
            Text(
                text = if (showDefault) "$title(默认)" else title,
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
            )

            Text(
                text = "$desc1\n$desc2",
                modifier = Modifier.constrainAs(descRef) {
                    start.linkTo(parent.start)
                    // The description sits 5dp below the title, and desc1 and desc2 are joined
                    // with a newline into two lines.
                    top.linkTo(titleRef.bottom, margin = 5.dp)
                }
            )

            // With onClick set to null, the button only reflects choose, and taps fall through to
            // the card's clickable.
            RadioButton(
                selected = choose,
                onClick = null,
                modifier = Modifier.constrainAs(chooseRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            )
        }
    }
}

/**
 * Renders the content with a default-constructed config and bean, a SUCCESS status and no-op query
 * and save callbacks.
 */
@Preview(showSystemUi = false, showBackground = false)
@Composable
private fun TzBreakAbnormalFragmentPreview() {
    XkAppTheme {
        val config = remember {
            mutableStateOf<TzASignAlarmConfig?>(TzASignAlarmConfig())
        }

        val bean = MonitorConfigDefaultBean()

        TzBreakAbnormalFragmentContent(
            rememberNavController(),
            NetWorkStatusEnum.SUCCESS,
            config,
            bean,
            query = {},
            save = {}
        )
    }
}
