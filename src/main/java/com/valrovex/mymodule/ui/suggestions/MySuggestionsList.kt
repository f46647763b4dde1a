/*
 * Shows a paged list of feedback entries in a LazyColumn with one ItemCard per entry, followed by
 * a status row whose callback reloads the paging data. While building the list it copies the
 * paging refresh state into the shared refreshing flag, so a pull-to-refresh indicator held
 * elsewhere follows each reload.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.valrovex.basemodule.baseui.RecyclerStatusView
import com.valrovex.mymodule.bean.response.OpinionFeedbackListBean
import com.valrovex.mymodule.viewModel.suggestions.MySuggestionsViewModel

internal class MySuggestionsList(
    private val data: LazyPagingItems<OpinionFeedbackListBean.OpinionFeedbackBean>?,
    private val innerPadding: PaddingValues,
    private val viewModel: MySuggestionsViewModel,
    private val navController: NavHostController,
    private val refreshing: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(15.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // A null data gives a count of 0, so only the status row is shown; get(it) on
            // LazyPagingItems also tells Paging which index was reached, which can start loading
            // the next page.
            items(data?.itemCount?:0){
                ItemCard( innerPadding,data?.get(it), viewModel)
            }
            item {
                RecyclerStatusView(data, navController) {
                    // The retry callback restarts loading from the first page.
                    data?.refresh()
                }

            }
            // Mirror the paging refresh state into the pull-to-refresh flag
            data?.apply {
                // This runs whenever the list content is rebuilt, so the flag follows each change
                // in refresh state.
                when (loadState.refresh) {
                    is LoadState.Loading -> {
                        refreshing.value = true
                    }
                    is LoadState.NotLoading -> {
                        refreshing.value = false
                    }
                    is LoadState.Error -> {
                        // An error ends the refresh the same way as success, so the indicator
                        // never stays spinning after a failed load.
                        refreshing.value = false
                    }
                    else -> {}
                }
            }
        }
    }
}
