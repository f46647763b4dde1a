/*
 * Wraps a paging list so that invoking this object reloads it from the start.
 */
package com.valrovex.messagemodule.ui

import androidx.paging.compose.LazyPagingItems
import com.valrovex.messagemodule.bean.FuncMessageBase

class MessageListRefreshAction(private val msgList: LazyPagingItems<FuncMessageBase>) {
    operator fun invoke() {
        msgList.refresh()
    }
}
