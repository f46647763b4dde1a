/*
 * Renders the paged alarm list as a LazyColumn. Its rows and trailing status item come from
 * AlarmListScopeContent. playVoice is noinline because it is handed to that builder and stored,
 * not called here.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems

import com.valrovex.alarmmodule.bean.AlarmSimpleListBean
import com.valrovex.alarmmodule.viewModel.AlarmViewModel
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.LogUtil

@Composable
internal inline fun AlarmListColumnContent(
    data: LazyPagingItems<AlarmSimpleListBean.ListBean>?,
    listState:LazyListState,
    navController: NavHostController,
    currentElderId: MutableState<String?>,
    elderDelegate: MutableState<ElderBean?>,
    alarmViewModel: AlarmViewModel,
    noinline playVoice: (AlarmSimpleListBean.ListBean?) -> Unit
) {
    // Runs on every recomposition. It logs null when data is null.
    LogUtil.d("dev  data?.itemCount " + data?.itemCount)
    // Because the caller passes in listState, the scroll position lives outside this function and
    // can be kept across recompositions.
    LazyColumn(
        state = listState,
        content = AlarmListScopeContent(data, navController, currentElderId, elderDelegate, alarmViewModel, playVoice)
    )
}
