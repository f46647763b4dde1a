/*
 * Picks one status view for a paged list from its refresh and append load states: a small spinner
 * row while either is loading, NetRequestViewError when either has failed, and a pull-to-refresh
 * NoDataView once loading has settled with no items. Loading is checked before error, and error
 * before empty. The same retryAction serves both the error view and the swipe gesture. When items
 * exist and loading is idle, nothing is drawn.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.util.catchLaunch

/**
 * Shows the loading, error or empty state of a paged list.
 */
@Composable
fun RecyclerStatusView(
    items: LazyPagingItems<*>?,
    navHostController: NavHostController,
    retryAction: suspend () -> Unit
) {
    val inputLoadState = items?.loadState?.refresh
    val loadState = items?.loadState?.append
    // The first matching case wins. For example, refresh in Error with append in Loading shows the
    // spinner, not the error view.
    when {
        inputLoadState is LoadState.Loading || loadState is LoadState.Loading -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(modifier = Modifier.size(15.dp))
                Text(text = "正在刷新数据", modifier = Modifier.padding(start = 10.dp))
            }
        }

        inputLoadState is LoadState.Error || loadState is LoadState.Error -> {
            NetRequestViewError(navHostController, 50.dp, retryAction)
        }

        // Refresh is not tested here because the earlier cases already ruled out its Loading and
        // Error states. A null items gives null for both states and lands in this case.
        loadState == null || loadState is LoadState.NotLoading -> {
            // A non-empty list draws nothing from this composable.
            if (items == null || items.itemCount == 0) {
                // Survives recreation; set back to false when retryAction finishes.
                var isRefreshing by rememberSaveable { mutableStateOf(false) }
                val scope = rememberCoroutineScope()
                SwipeRefresh(
                    state = rememberSwipeRefreshState(isRefreshing),
                    onRefresh = {
                        isRefreshing = true
                        scope.catchLaunch {
                            // The finally block clears the flag even if retryAction throws, so the
                            // refresh indicator cannot stay on.
                            try {
                                retryAction()
                            } finally {
                                isRefreshing = false
                            }
                        }
                    }
                ) {
                    NoDataView()
                }
            }
        }
    }
}
