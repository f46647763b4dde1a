/*
 * Composes a status row for the paged health case list by passing the data and navController to
 * RecyclerStatusView, with a lambda that calls refresh on the paged data and does nothing when
 * data is null.
 */
package com.valrovex.recordmodule.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems

import com.valrovex.basemodule.baseui.RecyclerStatusView
import com.valrovex.recordmodule.bean.HealthCaseListItemBean

class RecordStatusItemContent(
    private val data: LazyPagingItems<HealthCaseListItemBean.DataBean>?,
    private val navController: NavHostController
) {
    @Composable
    operator fun LazyItemScope.invoke() {
            RecyclerStatusView(data, navController) { data?.refresh() }
    }
}
