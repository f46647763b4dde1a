/*
 * Shows the record screen: elder cards at the top, then either a swipe-to-refresh list of menu
 * entries and paged health courses for the selected elder, or a status view when no elder is
 * selected. The view model's currentElderId is the shared state. ElderCards is handed it, a
 * snapshotFlow watches it and asks the view model for that elder's pages, and the click handlers
 * read it. The view model's pager is collected into lazy paging items for the list. A loading
 * dialog appears while the view model's showLoading flag is true.
 */
package com.valrovex.recordmodule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.baseui.ElderCards
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.viewmodel.ElderCardViewModel
import com.valrovex.recordmodule.R
import com.valrovex.recordmodule.bean.HealthCaseListItemBean
import com.valrovex.recordmodule.viewModel.ServiceViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun MainMenuRecordFragment(
    navController: NavHostController,
    cardViewModel: ElderCardViewModel,
    model: ServiceViewModel = hiltViewModel(),
) {
    // remember keeps the same state object across recompositions, and reading its value below
    // makes this column recompose when the selected elder changes.
    val currentElderId = remember { model.currentElderId }

    Column(modifier = Modifier.fillMaxSize()) {
        ElderCards(navController, currentElderId, cardViewModel)
        // Keyed on Unit, so the effect starts once per composition. snapshotFlow emits the current
        // id and then each change, and collectLatest drops an unfinished handler when a newer id
        // arrives.
        LaunchedEffect(Unit) {
            snapshotFlow {
                currentElderId.value
            }.collectLatest {
                onElderIdChanged(model, it)
            }
        }
        // Read through a delegate, so replacing the pager in the view model recomposes here and
        // collects the new one. A null pager gives null items.
        val pager by remember { model.pager }
        val items = pager?.collectAsLazyPagingItems()
        // A missing elder becomes a blank string, which makes RecordContent show the status view
        // instead of the list.
        val id = currentElderId.value ?: ""
        val rememberList = remember { model.menuList }

        RecordContent(
            navController,
            rememberList,
            id,
            items,
            {
                // The index comes from the menu list. Index 0 opens the app for the elder, index 1
                // opens life services, and any other index does nothing.
                when (it) {
                    0 -> {
                        model.openUniApp(currentElderId.value ?: "")
                    }

                    1 -> {
                        // first throws if no loaded elder card has the current careObjectId.
                        val bean = cardViewModel.eldlers.value.first {
                            it.careObjectId == currentElderId.value
                        }
                        // Only careObjectType 3 opens life services. Any other type gets a toast,
                        // and a null orgId is sent as an empty string.
                        if (bean.careObjectType != 3) {
                            EventBusDealToast.postMes("仅登记在社区/居家养老服务中心的长者才能查看服务商提供的服务内容！")
                        } else {
                            model.openUniAppLifeService(
                                currentElderId.value ?: "",
                                bean.orgId ?: ""
                            )
                        }
                    }
                }
            },
            { model.openUniApp(currentElderId.value ?: "", it) }
        )

        val isShowLoading = remember { model.showLoading }
        if (isShowLoading.value) {
            // Dismissing the dialog writes false into the view model's shared flag, which hides it
            // until the flag is set again.
            LoadingDialog {
                isShowLoading.value = false
            }
        }
    }
}

@Composable
private fun RecordContent(
    controller: NavHostController,
    list: SnapshotStateList<Pair<Int, String>>,
    id: String,
    items: LazyPagingItems<HealthCaseListItemBean.DataBean>?,
    onClickList: (Int) -> Unit,
    onClickListItem: (HealthCaseListItemBean.DataBean) -> Unit
) {
    val view = LocalView.current
    val context = LocalContext.current
    val isRefreshing = remember {
        mutableStateOf(false)
    }
    // Without an elder id only the status view is shown
    if (id.isNotBlank()) {
        val modifier = Modifier
            .fillMaxSize()
            .padding(top = 20.dp)
            .clip(
                RoundedCornerShape(
                    topStart = 25.dp,
                    topEnd = 25.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .background(Color.White)
            .padding(top = 32.dp, start = 15.dp, end = 15.dp)
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing.value),
            onRefresh = {
                isRefreshing.value = true
                items?.refresh()
                LogUtil.d("data refresh" + (items?.hashCode() ?: 0))
                isRefreshing.value = false
            },
            modifier = modifier
        ) {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // The paging items, menu list and click handlers go to recordContentItems, which
                // adds the rows to this column.
                recordContentItems(
                    items,
                    list,
                    view,
                    onClickList,
                    context,
                    onClickListItem,
                    controller
                )
            }
        }
    } else {
        // Blank-id branch: a VIEW_203 status view with empty callbacks.
        NetRequestView(controller, NetWorkStatusEnum.VIEW_203(), {}) {
        }
    }
}

@Preview
@Composable
fun contentPre() {
    // The preview passes a blank id and null items, so it renders only the status view, and these
    // four menu entries are not drawn.
    val rememberSaveable = SnapshotStateList<Pair<Int, String>>()
    rememberSaveable.addAll(
        listOf(
            Pair(R.mipmap.healthy_classroom, "健康课堂"),
            Pair(R.mipmap.door_to_door_services, "上门服务"),
            Pair(R.mipmap.nursing_home, "养老院"),
            Pair(R.mipmap.square_dancing, "广场舞")
        )
    )
    RecordContent(
        rememberNavController(),
        rememberSaveable,
        "",
        null,
        {
        },
        {
        }
    )
}

/**
 * Loads the health courses of the newly selected elder; no elder leaves the list as it is.
 */
private fun onElderIdChanged(model: ServiceViewModel, careObjectId: String?) {
    // A blank id is skipped like null, which covers the empty-string fallback used when no elder
    // is selected.
    if (!careObjectId.isNullOrBlank()) model.getHealthPageList(careObjectId)
}
