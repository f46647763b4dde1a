/*
 * Lazy-list item content that passes the paging data and nav controller to RecyclerStatusView. It
 * also passes a lambda that refreshes the same data through refreshPagingItems, and that lambda
 * must be suspending because it calls a suspend function.
 */
package com.valrovex.mymodule.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.baseui.RecyclerStatusView
import com.valrovex.basemodule.bean.RescureListBean

private class RecyclerStatusItem(
    private val data: LazyPagingItems<RescureListBean.ListBean>?,
    private val navHostController: NavHostController
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(thisItem: LazyItemScope) {
        RecyclerStatusView(data, navHostController) { refreshPagingItems(data) }
    }
}
