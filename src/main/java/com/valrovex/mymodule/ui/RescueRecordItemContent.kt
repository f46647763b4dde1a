package com.valrovex.mymodule.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.bean.RescureListBean

/**
 * Draws one record row. Tapping anywhere on the card toggles its selection. The body receives the
 * same selection state to show it.
 */
private class RescueRecordItemContent(
    private val data: LazyPagingItems<RescureListBean.ListBean>?,
    private val selectedItemsDelegate: MutableState<Set<RescureListBean.ListBean>>,
    private val chooseAllDelegate: MutableState<Int>,
    private val pagerState: PagerState,
    private val page: Int,
    private val navHostController: NavHostController
) : @Composable LazyItemScope.(
    index: Int,
) -> Unit {
    @Composable
    override fun invoke(thisItem: LazyItemScope, index: Int) {
        // LazyPagingItems.get also signals access for paging prefetch. It returns null for a
        // placeholder, and then this slot draws nothing until the item loads.
        val listBean = data?.get(index) ?: return
        Card(modifier = Modifier
            .padding(horizontal = 10.dp)
            .padding(top = 10.dp)
            .fillMaxWidth()
            .clickable(
                onClick = ToggleRescueSelection(listBean, data, selectedItemsDelegate, chooseAllDelegate)
            )) {
            // RecordItemBody gets the pager state and page, and can navigate with
            // navHostController.
            RecordItemBody(
                pagerState,
                listBean,
                selectedItemsDelegate,
                page,
                navHostController
            )
        }
    }
}
