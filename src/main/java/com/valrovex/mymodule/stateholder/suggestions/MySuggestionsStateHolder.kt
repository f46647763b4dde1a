/*
 * Holds the state and one-shot events for a paged list of feedback entries, and marks entries as
 * read. At construction it builds a Pager with page size 10 over OpinionFeedbackDataSource, caches
 * its flow in the given scope and stores it in the state. UI intents arrive through action, which
 * launches markAsRead. That call collects the repository's result flow in the same scope and turns
 * each result into a success event carrying the id or a toast event.
 */
package com.valrovex.mymodule.stateholder.suggestions

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.mymodule.repository.SuggestionsRepository
import com.valrovex.mymodule.repository.pagingSource.OpinionFeedbackDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 我的意见反馈状态持有者
 * 管理意见反馈列表分页状态
 */
class MySuggestionsStateHolder(
    internal val coroutineScope: CoroutineScope,
    private val context: Context,
    private val suggestionsRepository: SuggestionsRepository
) {
    // 我的意见反馈页面状态
    private val _mySuggestionsState = MutableStateFlow(MySuggestionsState())
    val mySuggestionsState: StateFlow<MySuggestionsState> = _mySuggestionsState.asStateFlow()

    // 事件通道：用于向 UI 层传递一次性事件
    internal val _event = MutableSharedFlow<MySuggestionsEvent>()
    /**
     * The flow is created with no replay or buffer, so events emitted while nothing collects are
     * dropped, and emit suspends until active collectors receive the event.
     */
    val event: SharedFlow<MySuggestionsEvent> = _event.asSharedFlow()

    /**
     * 处理意图：将 UI 层的意图路由到相应的业务逻辑
     */
    val action: (MySuggestionsIntent) -> Unit = { intent ->
        when (intent) {
            is MySuggestionsIntent.MarkAsRead -> {
                // markAsRead only starts collection with launchIn and then returns, so this
                // coroutine ends quickly.
                coroutineScope.launch {
                    markAsRead(intent.feedbackId)
                }
            }
        }
    }

    init {
        // 初始化分页数据
        _mySuggestionsState.value = _mySuggestionsState.value.copy(
            Pager(
                PagingConfig(pageSize = 10)
            ) {
                // The factory runs again on every invalidation, giving a fresh data source each
                // time; cachedIn keeps loaded pages for as long as coroutineScope lives.
                OpinionFeedbackDataSource(suggestionsRepository, context)
            }.flow.cachedIn(coroutineScope)
        )
    }

    private suspend fun markAsRead(feedbackId: String?) {
        // A null id returns without calling the repository and emits no event.
        if (feedbackId == null) return
        suggestionsRepository.opinionFeedbackReplyRead(feedbackId)
            .onStart {
                LogUtil.d("markAsRead onStart")
            }
            .onEach {
                // Null emissions are skipped without any event.
                it?.result(
                    onSuccess = { result ->
                        LogUtil.d("markAsRead onSuccess result=$result")
                        coroutineScope.launch {
                            _event.emit(MySuggestionsEvent.MarkAsReadSuccess(feedbackId))
                        }
                    },
                    onFailure = { error ->
                        LogUtil.d("markAsRead onFailure error message=$error")
                        coroutineScope.launch {
                            // A null error falls back to the fixed toast text.
                            _event.emit(MySuggestionsEvent.ShowToast(error ?: "设为已读失败"))
                        }
                    }
                )
            }
            .defineCatch { }
            .launchIn(coroutineScope)
    }
}
