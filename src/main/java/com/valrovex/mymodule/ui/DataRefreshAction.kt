/*
 * Asks the given paging items to reload and logs their hash code. When the items are null, nothing
 * reloads and 0 is logged.
 */
package com.valrovex.mymodule.ui

import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.bean.RescureListBean.ListBean
import com.valrovex.basemodule.util.LogUtil

class DataRefreshAction(private val data: LazyPagingItems<ListBean>?) : () -> Unit {
    override fun invoke() {
        data?.refresh()
        LogUtil.d("data refresh" + (data?.hashCode() ?: 0))
    }
}
