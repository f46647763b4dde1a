package com.valrovex.messagemodule.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.messagemodule.viewmodels.MessageListViewModel

/**
 * The messages of one category (msgType) for one elder, paged, newest first.
 */
@Composable
fun MessageListFragment(
    navController: NavHostController,
    careObjectId: String,
    msgType: String,
    viewModel: MessageListViewModel = hiltViewModel(),
) {
    // initData ignores every call after the first, so recomposition does not restart the load.
    viewModel.initData(careObjectId, msgType)
    val msgList = viewModel.getMsgList().collectAsLazyPagingItems()
    // Leaving the list tells the message centre to reload its unread counts.
    DisposableEffect(viewModel) {
        onDispose { viewModel.notifyMsgNeedRefresh() }
    }
    ScaffoldWithTopBar(
        title = viewModel.getTitle(),
        startCallBack = { navController.popBackStack() }
    ) {
        SwipeRefresh(
            state = rememberSwipeRefreshState(viewModel.refreshing),
            onRefresh = { MessageListRefreshAction(msgList)() },
            modifier = Modifier.fillMaxSize()
        ) {
            MessageListColumnContent(msgList, viewModel, navController, careObjectId)()
        }
    }
    // A non-empty requestDialogShow is the text of the download in progress.
    if (viewModel.requestDialogShow.isNotEmpty()) {
        Dialog(onDismissRequest = {}) {
            LoadingDialog(viewModel.requestDialogShow)
        }
    }
}
