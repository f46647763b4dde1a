/*
 * Holds shared composable lambdas for the main menu message list, each built once in this object
 * and reused.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valrovex.basemodule.baseui.EmptyView

internal object ComposableSingletonsMainMenuMessageFragment {

    /**
     * Ignores the tab position list and draws nothing.
     */
    internal val lambda1: @Composable (List<TabPosition>) -> Unit = {}

    internal val lambda2: @Composable () -> Unit = {}

    /**
     * fillParentMaxSize stretches the empty view over the whole lazy list viewport, so this must
     * run inside a lazy list item. 暂无消息 means "no messages".
     */
    internal val lambda3: @Composable LazyItemScope.() -> Unit = {
        EmptyView(modifier = Modifier.fillParentMaxSize(), tipText = "暂无消息")
    }

    internal val lambda4: @Composable LazyItemScope.() -> Unit = {
        EmptyView(modifier = Modifier.fillParentMaxSize())
    }
}
