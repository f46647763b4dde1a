/*
 * Suspending helper that refreshes the paging items and does nothing when data is null.
 */
package com.valrovex.mymodule.ui

import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.bean.RescureListBean

suspend fun refreshPagingItems(data: LazyPagingItems<RescureListBean.ListBean>?) {
    data?.refresh()
}
