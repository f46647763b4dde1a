/*
 * Holds a tip dialog's title, body composable, two button labels and their callbacks in one
 * composable function object. Invoking it during composition passes every value unchanged, in the
 * same order, to TipDialogContent. Only the negative callback may be null.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.Composable

/** 提示弹窗：正文 Composable + 双按钮区。 */
internal class TipDialogBody(
    private val title: String,
    private val tipContent: @Composable () -> Unit,
    private val positiveText: String,
    private val positiveAction: () -> Unit,
    private val negativeButtonText: String,
    private val negativeAction: (() -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TipDialogContent(
            title,
            tipContent,
            positiveText,
            positiveAction,
            negativeButtonText,
            negativeAction,
        )
    }
}
