/*
 * Builds a lazy-list item that shows the paging load state of the position data through
 * RecyclerStatusView.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.baseui.RecyclerStatusView
import com.valrovex.basemodule.bean.ElderLatestPositionBean

private class RecyclerStatusContent(
    private val data: LazyPagingItems<ElderLatestPositionBean>?,
    private val navController: NavHostController,
): @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        RecyclerStatusView(
            pageData = data,
            navController = navController,
            refreshProvider = {data?.refresh()})
    }
}
