package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.valrovex.alarmmodule.bean.AlarmSimpleListBean
import com.valrovex.alarmmodule.viewModel.AlarmViewModel
import com.valrovex.basemodule.baseui.ElderCards
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.viewmodel.ElderCardViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * The alarm tab: the elder cards, then the paged alarm list of the chosen elder. The list is
 * reloaded when the elder changes and whenever the stored refresh flag is set.
 */
@Composable
fun MainMenuAlarmFragment(
    navController: NavHostController,
    cardViewModel: ElderCardViewModel,
    alarmViewModel: AlarmViewModel = hiltViewModel(),
) {
    val currentElderId = remember { alarmViewModel.careObjectId }
    val elderBean = remember { alarmViewModel.elderBean }
    Column(modifier = Modifier.fillMaxSize()) {
        ElderCards(navController, currentElderId, cardViewModel, elderBean)
        LaunchedEffect(Unit) {
            snapshotFlow { currentElderId.value }.collectLatest {
                if (!it.isNullOrBlank()) {
                    alarmViewModel.getAlarmList(it)
                    alarmViewModel.getAlarmUnReadNumber(it)
                }
            }
        }
        LaunchedEffect(Unit) {
            alarmViewModel.needRefresh.collectLatest { needRefresh ->
                val id = currentElderId.value
                if (needRefresh && !id.isNullOrBlank()) {
                    alarmViewModel.getAlarmList(id)
                    alarmViewModel.getAlarmUnReadNumber(id)
                    alarmViewModel.updateRefresh()
                }
            }
        }
        val pager by remember { alarmViewModel.getPager() }
        val data = pager?.collectAsLazyPagingItems()
        AlarmListColumnContent(
            data,
            rememberLazyListState(),
            navController,
            currentElderId,
            elderBean,
            alarmViewModel
        )
    }
}

/**
 * One alarm of the list; a tap opens the alarm's detail with its unread count.
 */
internal fun AlarmItemContent(
    data: LazyPagingItems<AlarmSimpleListBean.ListBean>?,
    navController: NavHostController,
    currentElderId: MutableState<String?>,
    elderDelegate: MutableState<ElderBean?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val bean = data?.get(index)
    AlarmItemView(bean) {
        AlarmNavigationJumpManage.gotoAlarmDealPath(
            navController,
            bean?.alarmId ?: "",
            currentElderId.value ?: elderDelegate.value?.careObjectId ?: "",
            bean?.unreadCount ?: 0
        )
    }
}

/**
 * Retry of the list's status item: reloads the chosen elder's alarms, or the pages already held
 * when no elder is chosen.
 */
internal fun AlarmRecyclerAction(
    alarmViewModel: AlarmViewModel,
    currentElderId: MutableState<String?>,
    data: LazyPagingItems<AlarmSimpleListBean.ListBean>?,
): suspend () -> Unit = {
    val id = currentElderId.value
    if (id.isNullOrBlank()) data?.refresh() else alarmViewModel.getAlarmList(id)
}
