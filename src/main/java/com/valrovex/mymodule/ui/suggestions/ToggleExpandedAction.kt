/*
 * Callback that flips the shared expanded state, so calls alternate between expanded and
 * collapsed.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.compose.runtime.MutableState

/**
 * 回复展开/收起切换回调
 */
private class ToggleExpandedAction(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
