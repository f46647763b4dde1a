package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems

import com.valrovex.alarmmodule.bean.AlarmSimpleListBean
import com.valrovex.alarmmodule.viewModel.AlarmViewModel
import com.valrovex.basemodule.baseui.RecyclerStatusView

/**
 * Trailing list item that shows the loading / empty / error state of the paged alarm list.
 */
internal fun AlarmListItemContent(
    data: LazyPagingItems<AlarmSimpleListBean.ListBean>?,
    navController: NavHostController,
    alarmViewModel: AlarmViewModel,
    currentElderId: MutableState<String?>
): @Composable LazyItemScope.() -> Unit = {
    RecyclerStatusView(
        items = data,
        navHostController = navController,
        retryAction = AlarmRecyclerAction(alarmViewModel,currentElderId,data)
    )
}
