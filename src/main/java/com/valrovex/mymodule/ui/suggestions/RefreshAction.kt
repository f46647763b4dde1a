/*
 * Callback that asks the paging items to reload from the start. It does nothing when no paging
 * items were given.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.paging.compose.LazyPagingItems
import com.valrovex.mymodule.bean.response.OpinionFeedbackListBean

/**
 * 刷新回调
 */
private class RefreshAction(
    private val items: LazyPagingItems<OpinionFeedbackListBean.OpinionFeedbackBean>?,
) : () -> Unit {
    override fun invoke() {
        items?.refresh()
    }
}
