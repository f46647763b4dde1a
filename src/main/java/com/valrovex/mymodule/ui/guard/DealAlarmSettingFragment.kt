/*
 * Shows the alarm-handling settings screen for one cared-for person picked from a list held by the
 * view model. The screen composable reads a careObjectId from the navigation arguments and watches
 * the view model's elder list to pick the matching index. It also watches that index and hands
 * each new value to an updater. Its content sits inside a request-status view whose retry reloads
 * the list. GuardDeviceSettingCard draws one card of setting rows and runs each row's suspend
 * change callback in a scope tied to the card.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.mymodule.bean.response.AlarmSettingItemRequestBean
import com.valrovex.mymodule.ui.view.GuardSettingLineUiStatues
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel
import kotlinx.coroutines.launch

@Composable
fun DealAlarmSettingFragment(
    navController: NavHostController,
    viewmodel: DealAlarmSettingFragmentViewModel = hiltViewModel()
) {
    val haveVip = rememberSaveable(init = DealAlarmSettingHaveVipLambda)
    // Index into elderBeanList of the selected person; it starts at 0 and is reset by the list
    // collector below.
    val current = remember { mutableIntStateOf(0) }
    val careObjectId = remember {
        // Read once when first composed; a missing argument falls back to the default, and any id
        // with no match in the list leads to index 0.
        mutableStateOf(navController.currentBackStackEntry?.arguments?.getString("careObjectId") ?: "")
    }

    // The elder passed in is chosen once the list arrives, else the first; the settings are read
    // again for the chosen elder each time the list changes.
    LaunchedEffect(Unit) {
        // Example: if the list is [A, B, C] and the passed id belongs to C, current becomes 2; a
        // null list or no match gives 0. snapshotFlow skips a value equal to the last one, so the
        // index collector below stays silent when a new list leaves the index unchanged; the sync
        // call here runs on every list emission instead.
        snapshotFlow { viewmodel.elderBeanList.value }.collect { list ->
            current.intValue = list?.indexOfFirst { it.careObjectId == careObjectId.value }?.takeIf { it != -1 } ?: 0
            SelectedElderSync(viewmodel, viewmodel.elderBeanList, current, careObjectId).sync()
        }
    }
    // Emits the starting index once, then each distinct change, passing it to AlarmSettingUpdater
    // along with the VIP state. Both effects are keyed on Unit, so they start once and are
    // cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        snapshotFlow { current.intValue }.collect(AlarmSettingUpdater(viewmodel, viewmodel.elderBeanList, careObjectId, haveVip))
    }

    ScaffoldWithTopBar(
        title = "处警设置",
        startCallBack = {
            navController.popBackStack()
        }
    ) {
        // Retry reloads only the elder list; the content is built from the same shared index and
        // careObjectId state that the effects above update.
        NetRequestView(navController,
            status = viewmodel.requestStatus.value,
            retryAction = {
                viewmodel.getElderList()
            },
            content = dealAlarmSettingContent(haveVip, viewmodel.elderBeanList, current, viewmodel.config, viewmodel, careObjectId)
        )
    }
}

@Composable
internal fun GuardDeviceSettingCard(
    title: String,
    list: List<DealAlarmSettingState>,
    onValueChange: suspend (AlarmSettingItemRequestBean) -> Boolean
) {
    // An empty list draws nothing, not even the title.
    if (list.isEmpty()) return
    LogUtil.d("deviceType $title")
    // Row callbacks launch the suspend onValueChange in this scope, so pending calls are cancelled
    // when the card leaves composition.
    val scope = rememberCoroutineScope()
    Card(
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 17.dp)
        ) {
            if (title.isNotEmpty()) {
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 14.dp),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }
            // Reading the period and isOpen values here ties each row's recomposition to changes
            // in that state's fields.
            for (state in list) {
                GuardSettingLineUiStatues(
                    image = state.icon,
                    content = state.name,
                    period = state.period.value,
                    isOpen = state.isOpen.value,
                    onPeriodSelected = GuardDeviceSettingTimeLambda(scope, onValueChange, state),
                    onCheckedChange = GuardDeviceSettingToggleLambda(scope, onValueChange, state)
                )
            }
        }
    }
}

@Preview
@Composable
fun DealAlarmSettingFragmentPre() {
    // Wraps the theme around no content, so the preview shows nothing of this screen.
    XkAppTheme {
    }
}
