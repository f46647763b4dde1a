/*
 * Adapts LockPasswordAddFingerViewModel into a `@Composable () -> Unit`, so an instance can be
 * passed wherever a composable content lambda is expected.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.Composable
import com.valrovex.mymodule.viewModel.setting.LockPasswordAddFingerViewModel

/**
 * LockFingerPasswordAddFragment 中 LockFingerPasswordAddContent 的 content lambda。
 */
internal class FingerAddContent(
    private val viewModel: LockPasswordAddFingerViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The view model's fields are passed on unchanged, in this order, to
        // LockFingerPasswordAddContent, which reads and edits them.
        LockFingerPasswordAddContent(
            viewModel.isFingerAddSuccess,
            viewModel.pswNameInput,
            viewModel.pswEditing
        )
    }
}
