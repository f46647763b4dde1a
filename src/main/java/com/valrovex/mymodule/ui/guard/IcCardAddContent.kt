/*
 * Adapts LockPasswordAddICCardViewModel into a `@Composable () -> Unit`, so an instance can be
 * passed wherever a composable content lambda is expected.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.Composable
import com.valrovex.mymodule.viewModel.setting.LockPasswordAddICCardViewModel

/**
 * LockIcCardPasswordAddFragment 中 LockIcCardPasswordAddContent 的 content lambda。
 */
internal class IcCardAddContent(
    private val viewModel: LockPasswordAddICCardViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The view model's fields are passed on unchanged, in this order, to
        // LockIcCardPasswordAddContent, which reads and edits them.
        LockIcCardPasswordAddContent(
            viewModel.isIcAddSuccess,
            viewModel.pswNameInput,
            viewModel.pswEditing
        )
    }
}
