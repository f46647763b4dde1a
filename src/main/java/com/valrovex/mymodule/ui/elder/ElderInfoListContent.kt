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
import kotlin.jvm.internal.Ref

internal class ElderInfoListContent(
    private val elderList: Ref.ObjectRef<LazyPagingItems<FamilyElderInfo>>,
    private val viewModel: FamilyElderViewModel,
    private val onEditClick: (FamilyElderInfo) -> Unit,
    private val onLookClick: (FamilyElderInfo) -> Unit,
    private val navHostController: NavHostController
) {
    @Composable
    operator fun invoke() {
        LazyColumn(

            modifier = Modifier

            
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 10.dp),

            verticalArrangement = Arrangement.spacedBy(10.dp)

        ) {
            // itemCount includes placeholders; a null slot renders nothing. Indexing also tells
            // Paging which items are accessed, which can trigger loading more.
            items(elderList.element.itemCount) {
                elderList.element[it]?.let { info ->
                    itemElderInfo(info = info, onEditClick = { onEditClick(it) }, onLookClick = { onLookClick(it) })
                }

            }

            // Status row after all items; its callback reloads the list from the first page.
            item {
                RecyclerStatusView(elderList.element, navHostController) {
                    elderList.element?.refresh()
                }
            }

            // Mirror the paging refresh state into the view model's refreshing flag
            when(val refresh = elderList.element.loadState.refresh) {
                is LoadState.Loading -> {
                    viewModel.setRefreshing(true)
                }
                is LoadState.NotLoading -> {
                    viewModel.setRefreshing(false)
                }
                is LoadState.Error -> {
                    // An error also clears the flag, so the refreshing indicator does not stay on
                    // after a failed load.
                    viewModel.setRefreshing(false)
                }
            }
        }
    }
}
