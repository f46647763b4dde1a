/*
 * Builds the LazyColumn content for the alarm list: one row per paged item, then a single status
 * item for loading, empty or error.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems

import com.valrovex.alarmmodule.bean.AlarmSimpleListBean
import com.valrovex.alarmmodule.viewModel.AlarmViewModel
import com.valrovex.basemodule.room.ElderBean

/**
 * When data is null, the count falls back to 0, so only the trailing status item is emitted. That
 * item is added after the rows whatever the count. For example, 12 items give 13 entries.
 */
internal inline fun AlarmListScopeContent(
    data: LazyPagingItems<AlarmSimpleListBean.ListBean>?,
    navController: NavHostController,
    currentElderId: MutableState<String?>,
    elderDelegate: MutableState<ElderBean?>,
    alarmViewModel: AlarmViewModel,
    noinline playVoice: (AlarmSimpleListBean.ListBean?) -> Unit
): LazyListScope.() -> Unit = {
    items(data?.itemCount?:0,
        itemContent = AlarmItemContent(data,navController,currentElderId,elderDelegate,playVoice))
    item(
        content = AlarmListItemContent(data, navController, alarmViewModel, currentElderId)
    );
}
