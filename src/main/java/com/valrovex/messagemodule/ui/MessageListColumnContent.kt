/*
 * Renders the paged message list as a lazy column and copies the paging refresh state into the
 * view model's refreshing flag. Each loaded message is drawn by ShowMsgItem along with the message
 * before it. One status row follows the messages, and its retry callback refreshes the paging
 * source.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.baseui.RecyclerStatusView
import com.valrovex.messagemodule.bean.FuncMessageBase
import com.valrovex.messagemodule.ui.view.ShowMsgItem
import com.valrovex.messagemodule.viewmodels.MessageListViewModel

class MessageListColumnContent(
    private val msgList: LazyPagingItems<FuncMessageBase>,
    private val viewModel: MessageListViewModel,
    private val nav: NavHostController,
    private val careObjectId: String?,
) {
    @Composable
    operator fun invoke() {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 15.dp)
        ) {
            // Reading msgList[i] returns null for placeholders that are not loaded yet, and those
            // rows draw nothing. This read also lets paging fetch more pages as rows are reached.
            items(msgList.itemCount) { i ->
                msgList[i]?.let { item ->
                    key(item.recordId) {
                        ShowMsgItem(
                            item,
                            if (i == 0) null else msgList.peek(i - 1),
                            nav,
                            viewModel.currentUserId,
                            careObjectId,
                            viewModel,
                        )
                    }
                }


            }
            item {
                RecyclerStatusView(msgList, nav) {
                    msgList.refresh()
                }
            }


            // Loading sets refreshing to true. Error and NotLoading both clear it, so a failed
            // refresh also stops the indicator.
            when (msgList.loadState.refresh) {
                is LoadState.Loading -> {
                    viewModel.refreshing = true

                }

                is LoadState.Error -> {
                    viewModel.refreshing = false
                }

                is LoadState.NotLoading -> {
                    viewModel.refreshing = false
                }
            }
        }
    }
}
