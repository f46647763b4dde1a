/*
 * Collects page-level events from a shared flow and applies their side effects: a toast on the
 * given view, or clearing the unread flag on a loaded feedback item.
 */
package com.valrovex.mymodule.ui.suggestions

import android.view.View
import androidx.paging.compose.LazyPagingItems
import cn.qhplus.emo.modal.emoToast
import com.valrovex.mymodule.bean.response.OpinionFeedbackListBean
import com.valrovex.mymodule.stateholder.suggestions.MySuggestionsEvent
import kotlinx.coroutines.flow.SharedFlow

/**
 * 收集事件
 *
 * 负责处理页面级副作用（Toast、标记已读）。
 */
internal suspend fun CollectSuggestionEvents(
    event: SharedFlow<MySuggestionsEvent>,
    view: View,
    data: LazyPagingItems<OpinionFeedbackListBean.OpinionFeedbackBean>?
) {
    // A SharedFlow never completes, so this call suspends until the calling coroutine is
    // cancelled.
    event.collect { item ->
        when (item) {
            is MySuggestionsEvent.ShowToast -> {
                view.emoToast(item.msg)
            }

            is MySuggestionsEvent.MarkAsReadSuccess -> {
                // Only items already loaded in the snapshot are searched. A null data or no match
                // changes nothing, and only the first match is changed.
                data?.itemSnapshotList
                    ?.find { it?.feedbackId == item.feedbackId }
                    ?.hasUnread = false
            }

            else -> {

            }
        }
    }
}
