/*
 * A suspend block that marks the item read through markRead, keyed by the item's id, and stores
 * the returned flag in isRead.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import com.valrovex.alarmmodule.bean.MessageListItemBean
import kotlinx.coroutines.CoroutineScope

internal class MarkReadCoroutine(private val markRead: suspend (String) -> Boolean,
                                private val bean: MessageListItemBean,
                                private val isRead: MutableState<Boolean>) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val invoke = markRead(bean.id)
        // A false result leaves the item unread, so the next play tries again.
        isRead.value = invoke
    }

}
