/*
 * Renders paged elder records as a padded lazy column with 10dp spacing and one status item at the
 * end. It also copies the paging refresh state into the view model's refreshing flag. Edit and
 * look taps on a row go straight to the caller's callbacks.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.baseui.RecyclerStatusView
import com.valrovex.basemodule.bean.elder.FamilyElderInfo
import com.valrovex.mymodule.viewModel.FamilyElderViewModel

@Composable
internal fun ElderInfoListContent(
    elderList: LazyPagingItems<FamilyElderInfo>,
    viewModel: FamilyElderViewModel,
    onEditClick: (FamilyElderInfo) -> Unit,
    onLookClick: (FamilyElderInfo) -> Unit,
    navHostController: NavHostController
) {
        LazyColumn(

            modifier = Modifier

            
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 10.dp),

            verticalArrangement = Arrangement.spacedBy(10.dp)

        ) {
            items(elderList.itemCount) {
                // Indexing the paging items returns null for a slot that is not loaded yet, and no
                // row is emitted for that slot.
                elderList[it]?.let { info ->
                    itemElderInfo(info = info, onEditClick = { onEditClick(it) }, onLookClick = { onLookClick(it) })
                }

            }

            item {
                // The retry lambda calls refresh, which reloads the list from its first page.
                RecyclerStatusView(elderList, navHostController) {
                    elderList.refresh()
                }
            }

            // Mirror the paging refresh state into the view model's refreshing flag
            when(val refresh = elderList.loadState.refresh) {
                is LoadState.Loading -> {
                    // This runs whenever the list content is rebuilt, so the flag follows the
                    // latest refresh state.
                    viewModel.refreshing = true
                }
                is LoadState.NotLoading -> {
                    viewModel.refreshing = false
                }
                is LoadState.Error -> {
                    // A failed refresh clears the flag as a finished one does, so the refreshing
                    // state ends in both cases.
                    viewModel.refreshing = false
                }
            }
        }
    }
