/*
 * Renders a paged list of GuardianInfo rows with 16dp side padding, followed by a status row and
 * an optional loading dialog. Calling the instance as a composable builds one row per loaded item.
 * Each row gets the view model's editing flag, the current account id and a new
 * ElderHeroDeleteHandler built from the view, delete callback and dispose state. The pager's
 * refresh state is copied into viewModel.refreshing each time the list content is rebuilt.
 */
package com.valrovex.mymodule.ui.elder

import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.RecyclerStatusView
import com.valrovex.basemodule.bean.GuardianInfo
import com.valrovex.mymodule.viewModel.ElderHeroViewModel

class ElderHeroContent(
    private val viewModel: ElderHeroViewModel,
    private val heroList: LazyPagingItems<GuardianInfo>,
    private val view: View,
    private val onDelete: (GuardianInfo?) -> Unit,
    private val disposeState: MutableState<Boolean>,
    private val navHostController: NavHostController
) {
    @Composable
    operator fun invoke() {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // Slots whose item is still null, such as unloaded placeholders, render nothing, not
            // even the 10dp spacer that sits above every shown row.
            items(
                count = heroList.itemCount,
                itemContent = { index ->
                    val item = heroList.get(index)
                    if (item != null) {
                        Spacer(Modifier.height(10.dp))
                        // A null currentAccountId is passed as an empty string, and a fresh delete
                        // handler is created for every row on each composition.
                        itemHero(
                            item,
                            viewModel.editing,
                            viewModel.currentAccountId ?: "",
                            ElderHeroDeleteHandler(
                                view,
                                onDelete,
                                disposeState
                            ))
                    }
                },
            )
            // The status row is always the last list entry, after all hero rows, and its refresh
            // click reloads the pager from the start.
            item {
                RecyclerStatusView(
                    heroList = heroList,
                    navController = navHostController,
                    refreshOnclick = {
                        heroList?.refresh()
                    },
                )
            }
            // Loading sets refreshing to true, while both NotLoading and Error clear it, so a
            // failed refresh also ends the refreshing state.
            when (heroList.loadState.refresh) {
                is LoadState.Loading -> {
                    viewModel.refreshing = true
                }

                is LoadState.NotLoading -> {
                    viewModel.refreshing = false
                }

                is LoadState.Error -> {
                    viewModel.refreshing = false
                }
            }
        }
        // The dialog is composed after and outside the list, and shows whenever requestDialogShow
        // is non-empty.
        if (viewModel.requestDialogShow.isNotEmpty()) {
            LoadingDialog()
        }
    }
}
