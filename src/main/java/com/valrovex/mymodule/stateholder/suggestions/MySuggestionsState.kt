/*
 * Screen state holding the flow of paged feedback items. pager is null by default, before a flow
 * is supplied.
 */
package com.valrovex.mymodule.stateholder.suggestions

import androidx.paging.PagingData
import com.valrovex.mymodule.bean.response.OpinionFeedbackListBean
import kotlinx.coroutines.flow.Flow

data class MySuggestionsState(
    val pager: Flow<PagingData<OpinionFeedbackListBean.OpinionFeedbackBean>>? = null,
)
