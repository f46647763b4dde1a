/*
 * Wraps a navigation lambda in a named function object that forwards each call.
 */
package com.valrovex.mymodule.ui

/**
 * 「意见建议」入口的点击回调，转发给 [gotoSuggestionsPage]。
 */
internal class OtherFunctionsSuggestionsClick(
    private val gotoSuggestionsPage: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        gotoSuggestionsPage()
    }
}
