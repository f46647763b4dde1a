/*
 * Renders a group of messages as one lazy-list item. It passes the whole list, the shared input
 * state and the callbacks on to MessageListView.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.alarmmodule.bean.MessageListItemBean
import com.valrovex.alarmmodule.ui.view.MessageListView
import com.valrovex.basemodule.util.DayUtil

class MessageGroupItem(
    private val input:MutableState<String>,
    private val messages: List<MessageListItemBean>,
    private val makeRead:suspend (String) -> Boolean,
    private val revertBackAction:suspend (String) -> Boolean,
    private val clickImageAction:(String) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        // The heading time comes from the first message, and a null time becomes 0. first() throws
        // on an empty list, so each group needs at least one message.
        messages.first()
            .run {
                MessageListView(
                    input,
                    DayUtil.getTimeForWeek(time ?: 0L,false),
                    messages,
                    makeRead,
                    revertBackAction,
                    clickImageAction
                )
            }
    }
}
