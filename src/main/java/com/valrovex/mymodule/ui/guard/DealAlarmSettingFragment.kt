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
    val elderBeanList = remember { viewmodel.elderBeanList }
    val netWorkStatus = remember { viewmodel.requestStatus }

    val config = remember {
        viewmodel.config
    }
    val currentCareObjectId = remember {
        // An empty id means no elder was passed in, so the first elder is picked.
        mutableStateOf(navController.currentBackStackEntry?.arguments?.getString("careObjectId", "") ?: "")
    }
    val currentIndex = remember {
        mutableIntStateOf(-1)
    }

    // Keeps the previously chosen elder if it is still in the new list; otherwise falls back to
    // the first elder. A null or empty list gives an empty id and index 0, which is outside the
    // list's indices, so nothing is loaded or shown.
    LaunchedEffect(Unit) {
        snapshotFlow {
            elderBeanList.value
        }.collect { list ->
            //保存上次选择的长辈，没有就改成第一个长辈
            if (currentCareObjectId.value.isNotEmpty()) {
                val index = list?.indexOfFirst { it.userId == currentCareObjectId.value } ?: -1
                if (index != -1) {
                    currentIndex.intValue = index
                    // The status is set to SUCCESS only on the fallback path below.
                    return@collect
                }
            }
            val firstElderUserId = list?.firstOrNull()?.userId ?: ""
            currentCareObjectId.value = firstElderUserId
            currentIndex.intValue = 0
            netWorkStatus.value = NetWorkStatusEnum.SUCCESS
        }
    }

    // Worked out once and kept across configuration changes; it is not re-read while this screen
    // stays alive.
    var haveVip by rememberSaveable {
        mutableStateOf(getLocalExpiredTimeBean().haveVip())
    }

    // snapshotFlow only emits when the index changes, so choosing the same elder again does not
    // reload. The starting -1 fails the range check, so nothing is fetched until a valid index is
    // set.
    LaunchedEffect(Unit) {
        snapshotFlow {
            currentIndex.intValue
        }.collect { index ->
            if (index in elderBeanList.value.orEmpty().indices) {
                viewmodel.getAlarmDecode(elderBeanList.value.orEmpty()[index].userId)
            }
        }
    }

    ScaffoldWithTopBar(
        title = "处警设置",
        startCallBack = {
            navController.popBackStack()
        }
    ) {
        NetRequestView(navController,
            status = netWorkStatus.value,
            retryAction = {
                viewmodel.getElderList()
            }
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Cards are drawn only for VIP users with a valid selection, so an empty elder
                // list leaves the column blank.
                if (haveVip && currentIndex.intValue in elderBeanList.value.orEmpty().indices) {
                    config.value.orEmpty().forEach { dataBean ->
                        GuardDeviceSettingCard(
                            deviceType = dataBean.deviceType.orEmpty(),
                            list = dataBean.toDealAlarmSettingStates(),
                            changeAction = { requestBean ->
                                viewmodel.changeAlarmSetting(currentCareObjectId.value, requestBean)
                            }
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun GuardDeviceSettingCard(
    deviceType: String,
    list: List<DealAlarmSettingState>,
    changeAction: suspend (AlarmSettingItemRequestBean) -> Boolean
) {
    // Returns before the header is drawn, so an empty list draws no card at all.
    if (list.isEmpty()) return
    LogUtil.d("deviceType $deviceType")
    val scope = rememberCoroutineScope()
    Card(
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 17.dp)
        ) {
            if (deviceType.isNotEmpty()) {
                Text(
                    text = deviceType,
                    modifier = Modifier.padding(horizontal = 14.dp),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }
            for (state in list) {
                GuardSettingLineUiStatues(
                    icon = state.icon,
                    text = state.name,
                    period = state.period.value,
                    isOpen = state.isOpen.value,
                    onTitleChecked = { checked ->
                        scope.launch {
                            // The Boolean result is ignored. The job belongs to this card's scope,
                            // so it is cancelled if the card leaves composition.
                            changeAction(state.toRequestBean(checked))
                        }
                    },
                    onTitleClicked = {
                        scope.launch {
                            changeAction(state.toRequestBean(state.isOpen.value))
                        }
                    })
            }
        }
    }
}

@Preview
@Composable
fun DealAlarmSettingFragmentPre() {
    XkAppTheme {
    }
}
